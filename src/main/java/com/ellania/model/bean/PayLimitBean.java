/*
 * Carries two lists for a top-up screen. rules holds each option's id with a code and a memo, and
 * rates pairs each amount range with the rate for it. Every value is a String and nothing here
 * parses a range or applies a rate, so turning the texts into numbers is left to callers.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-up options and the coin rates by amount range.
 */
public class PayLimitBean implements Serializable {
    private static final long serialVersionUID = -5002338675227937371L;

    private List<RulesBean> rules;
    private List<RatesBean> rates;

    public List<RulesBean> getRules() {
        return rules;
    }

    public void setRules(List<RulesBean> rules) {
        this.rules = rules;
    }

    public List<RatesBean> getRates() {
        return rates;
    }

    public void setRates(List<RatesBean> rates) {
        this.rates = rates;
    }

    /**
     * Static nested option entry with its own serialVersionUID.
     */
    public static class RulesBean implements Serializable {
        private static final long serialVersionUID = -1453769262591798191L;

        private String optionid;
        /**
         * Held as a String even when it holds an amount, so its text is taken as sent.
         */
        private String code;
        private String memo;

        public String getOptionid() {
            return optionid;
        }

        public void setOptionid(String optionid) {
            this.optionid = optionid;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }

    /**
     * code is an amount range "min-max" (or "min-" open ended), data the rate in it.
     */
    public static class RatesBean implements Serializable {
        private static final long serialVersionUID = -4645458708330929942L;

        /**
         * A range such as "10-100" must be split at '-' and both ends parsed before use; an open
         * range such as "500-" leaves an empty upper part.
         */
        private String code;
        /**
         * The rate is text too, so a value like "1.5" needs parsing, which fails on malformed
         * input.
         */
        private String data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
