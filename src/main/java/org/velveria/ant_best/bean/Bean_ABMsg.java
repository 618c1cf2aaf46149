/*
 * Holds one page of messages: the response envelope, a totalCount and a list of message entries,
 * each with a name, content text, a time, an int type and read and deletion flags, tied to a user
 * by a long userId. Nothing here sorts, filters or counts the entries; totalCount is set on its
 * own and need not match the list's size.
 */
package org.velveria.ant_best.bean;

import java.util.List;

public class Bean_ABMsg {

    private String result;
    private int resultCode;
    private String resultMsg;
    private int totalCount;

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

    public int getTotalCount() {
        return totalCount;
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

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public static class ResultDataBean {
        private long id;
        private int isDel;
        /**
         * isRead is an int, not a boolean; any integer passed to setIsRead is stored unchanged, as
         * nothing here limits it to two values.
         */
        private int isRead;
        private String messageContent;
        private String messageName;
        /**
         * messageTime and id are long, so values above Integer.MAX_VALUE fit where an int field
         * would not hold them.
         */
        private long messageTime;
        /**
         * type is a bare int with no constants or checks in this class.
         */
        private int type;
        private long userId;

        public long getId() {
            return id;
        }

        public int getIsDel() {
            return isDel;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getMessageName() {
            return messageName;
        }

        public long getMessageTime() {
            return messageTime;
        }

        public int getType() {
            return type;
        }

        public long getUserId() {
            return userId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public void setMessageName(String messageName) {
            this.messageName = messageName;
        }

        public void setMessageTime(long messageTime) {
            this.messageTime = messageTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
