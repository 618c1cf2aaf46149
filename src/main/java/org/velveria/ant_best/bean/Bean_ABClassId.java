/*
 * Holds one category-list response: a result string, a numeric code, a message and a list of
 * category entries, each with a name, an id, a creation time and two int flags. The envelope
 * fields repeat those of the banner and message responses, but these classes share no parent, so a
 * change to one envelope does not reach the others.
 */
package org.velveria.ant_best.bean;

import java.util.List;

public class Bean_ABClassId {

    private String result;
    private int resultCode;
    private String resultMsg;

    private List<ResultDataBean> resultData;

    public String getResult() {
        return result;
    }

    public int getResultCode() {
        return resultCode;
    }

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public static class ResultDataBean {
        private String categoryName;
        private long createTime;
        private int id;
        /**
         * isDel and isRecommend are ints, not booleans; any integer set is stored unchanged, as
         * nothing here limits them to 0 or 1.
         */
        private int isDel;
        private int isRecommend;

        public String getCategoryName() {
            return categoryName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getIsDel() {
            return isDel;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }
    }
}
