/*
 * Holds a status reply as plain mutable fields: an int msg, a boolean status, a nested ObjBean and
 * an untyped webError. The nested ObjBean groups a uid with two booleans and one int; both classes
 * only store and return values.
 */
package com.dornenex.nutritionscale.entity;

public class WeighingSwitchState {

    private int msg;
    private boolean status;
    private ObjBean obj;
    /**
     * Typed as Object, so any value can be stored; toString prints it through that value's own
     * toString, or as null when unset.
     */
    private Object webError;

    @Override
    public String toString() {
        return "WeighingSwitchState{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", webError=" + webError +
                '}';
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    /**
     * The boolean getter uses the is prefix, following the JavaBeans naming pattern for boolean
     * properties.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public Object getWebError() {
        return webError;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    /**
     * Static nested class, so it can be built without a WeighingSwitchState; its primitives read 0
     * and false until set.
     */
    public static class ObjBean {

        private int uid;
        private boolean attendance;
        private int exhibition;
        private boolean figurecontrast;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            return "ObjBean{" +
                    "uid=" + uid +
                    ", attendance=" + attendance +
                    ", exhibition=" + exhibition +
                    ", figurecontrast=" + figurecontrast +
                    '}';
        }

        public boolean isAttendance() {
            return attendance;
        }

        public void setAttendance(boolean attendance) {
            this.attendance = attendance;
        }

        public int getExhibition() {
            return exhibition;
        }

        public void setExhibition(int exhibition) {
            this.exhibition = exhibition;
        }

        public boolean isFigurecontrast() {
            return figurecontrast;
        }

        public void setFigurecontrast(boolean figurecontrast) {
            this.figurecontrast = figurecontrast;
        }
    }
}
