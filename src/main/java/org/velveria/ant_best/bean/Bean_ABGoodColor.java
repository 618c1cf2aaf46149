/*
 * Describes a goods item's colour and size options as a two-level tree: each colour entry holds
 * its own list of size entries, and each size entry carries a good_num for that colour-and-size
 * pair. To read the figure for one pair, walk detail to the colour with the wanted colorId, then
 * its measurement list to the wanted measurementId. Neither level is indexed, so each lookup is a
 * linear scan.
 */
package org.velveria.ant_best.bean;

import java.util.List;

public class Bean_ABGoodColor {

    private String param1;
    private String param2;

    /**
     * Null until set; either level's list may be null or empty, and code walking the tree has to
     * handle both.
     */
    private List<DetailBean> detail;

    public String getParam1() {
        return param1;
    }

    public String getParam2() {
        return param2;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public static class DetailBean {
        /**
         * colorId and measurementId are long, so ids above Integer.MAX_VALUE fit.
         */
        private long colorId;
        private String colorName;

        private List<MeasurementBean> measurement;

        public long getColorId() {
            return colorId;
        }

        public String getColorName() {
            return colorName;
        }

        public List<MeasurementBean> getMeasurement() {
            return measurement;
        }

        public void setColorId(long colorId) {
            this.colorId = colorId;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public void setMeasurement(List<MeasurementBean> measurement) {
            this.measurement = measurement;
        }

        public static class MeasurementBean {
            private int good_num;
            private long measurementId;
            private String measurementName;

            public int getGood_num() {
                return good_num;
            }

            public long getMeasurementId() {
                return measurementId;
            }

            public String getMeasurementName() {
                return measurementName;
            }

            public void setGood_num(int good_num) {
                this.good_num = good_num;
            }

            public void setMeasurementId(long measurementId) {
                this.measurementId = measurementId;
            }

            public void setMeasurementName(String measurementName) {
                this.measurementName = measurementName;
            }
        }
    }
}
