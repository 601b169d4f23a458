/*
 * Reports a sign-in draw as a success flag, a message and the list of prize options, each with a
 * type code, a name, an amount, a unit and an image. Nothing here picks the won prize; the bean
 * only carries what was set.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a sign-in draw: the prizes of the cards.
 */
public class SignClickReturnBean implements Serializable {
    private static final long serialVersionUID = 8625721357709004995L;

    /**
     * A plain boolean, so an unset result reads as false.
     */
    private boolean success;
    private String message;
    private List<PrizeOptionsBean> prizeOptions;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<PrizeOptionsBean> getPrizeOptions() {
        return prizeOptions;
    }

    public void setPrizeOptions(List<PrizeOptionsBean> prizeOptions) {
        this.prizeOptions = prizeOptions;
    }

    public static class PrizeOptionsBean implements Serializable {
        private static final long serialVersionUID = -6768895905148155695L;

        /**
         * An int code with no values defined in this class; unset reads as 0.
         */
        private int type;
        private String name;
        /**
         * The amount is text, not a number, so any arithmetic on it needs parsing first and may
         * fail on non-numeric text.
         */
        private String num;
        private String unit;
        private String image;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
