/*
 * Shop address-list answer: resultCode and resultMsg come from Bean_ABResultWithoutData, and each
 * AddressBean carries an id, the receiver's name and phone, the address, the district and the
 * default flag.
 */
package org.velveria.ant_best.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * The user's delivery addresses; resultData may be null when the user has none.
 */
public class Bean_ABAddressList extends Bean_ABResultWithoutData {

    /**
     * Only a getter exists; the list is never created here.
     */
    private List<AddressBean> resultData;

    public List<AddressBean> getResultData() {
        return resultData;
    }

    public static class AddressBean {
        private long id;
        private String receiveName;
        private String receivePhone;
        private String receiveAddress;
        private String district;
        /**
         * 2 marks the default address, 1 any other.
         */
        private int isDefault;

        public long getId() {
            return id;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public String getDistrict() {
            return district;
        }

        public int getIsDefault() {
            return isDefault;
        }

        @Override
        public String toString() {
            // Gson writes the fields by name, e.g. {"id":7,"receiveName":"A","isDefault":2}; null
            // strings are left out by default, and a new Gson is built on each call.
            return new Gson().toJson(this);
        }
    }
}
