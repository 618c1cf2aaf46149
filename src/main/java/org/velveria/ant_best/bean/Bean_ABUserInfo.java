package org.velveria.ant_best.bean;

import com.google.gson.Gson;

/**
 * The logged-in shop user. Its fields are stored one by one as "userInfo" preferences under their
 * own names, so they stay plain values.
 */
public class Bean_ABUserInfo extends Bean_ABResultWithoutData {

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private UserInfo user;

        public UserInfo getUser() {
            return user;
        }

        public static class UserInfo {
            /**
             * Has no getter, so the id only appears in the JSON from toString.
             */
            private long id;
            private String phone;
            private String nickname;
            private String headPic;
            /**
             * 1 female, 2 male, anything else not set.
             */
            private int sex;

            public String getPhone() {
                return phone;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadPic() {
                return headPic;
            }

            /**
             * Reads 0 when unset, which falls under not set.
             */
            public int getSex() {
                return sex;
            }

            @Override
            public String toString() {
                // Gson writes every field, id included, and leaves out null strings.
                return new Gson().toJson(this);
            }
        }
    }
}
