/*
 * Plain serializable data holder for one screen's worth of account data: a flag, a double amount,
 * profile texts, an invitation code, zfbName and zfbAccount, an int level, and two nested groups
 * of estimate figures and URLs. Every field is public and also has a getter and setter, so reading
 * or writing either way has the same effect. No accessor checks, converts or copies anything. The
 * nested EstimateBean and GeneralUrlBean are static and implement Serializable themselves, which
 * Java serialization of the outer object needs whenever those fields are non-null.
 */
package com.dornenex.distribution.mine.vo;

import java.io.Serializable;

public class MinePagerDataVo implements Serializable {

    /**
     * Defaults to false until set. Its accessors follow the JavaBean boolean pattern: the getter
     * is isAuthorizeTb() and the setter drops the is prefix (setAuthorizeTb).
     */
    public boolean isAuthorizeTb;
    /**
     * Null until a group is set, so callers reading its figures must check for null first.
     */
    public EstimateBean estimate;
    /**
     * Stored as a double, so binary floating-point rounding applies; for example, 0.1 + 0.2 stored
     * here reads back as 0.30000000000000004.
     */
    public double amount;
    public GeneralUrlBean generalUrl;
    public String imageUrl;
    public String name;
    public String invitationCode;
    public String zfbName;
    public String zfbAccount;
    /**
     * Plain int that is 0 until set; nothing here limits its range.
     */
    public int level;

    public boolean isAuthorizeTb() {
        return isAuthorizeTb;
    }

    public void setAuthorizeTb(boolean authorizeTb) {
        isAuthorizeTb = authorizeTb;
    }

    public EstimateBean getEstimate() {
        return estimate;
    }

    public void setEstimate(EstimateBean estimate) {
        this.estimate = estimate;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public GeneralUrlBean getGeneralUrl() {
        return generalUrl;
    }

    public void setGeneralUrl(GeneralUrlBean generalUrl) {
        this.generalUrl = generalUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getZfbName() {
        return zfbName;
    }

    public void setZfbName(String zfbName) {
        this.zfbName = zfbName;
    }

    public String getZfbAccount() {
        return zfbAccount;
    }

    public void setZfbAccount(String zfbAccount) {
        this.zfbAccount = zfbAccount;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Static nested type, so instances exist without an enclosing MinePagerDataVo. Its four
     * doubles default to 0.0, and no unit or rounding is applied here.
     */
    public static class EstimateBean implements Serializable {

        public double today;
        public double month;
        public double lastMonth;
        public double lastMonthSettlement;

        public double getToday() {
            return today;
        }

        public void setToday(double today) {
            this.today = today;
        }

        public double getMonth() {
            return month;
        }

        public void setMonth(double month) {
            this.month = month;
        }

        public double getLastMonth() {
            return lastMonth;
        }

        public void setLastMonth(double lastMonth) {
            this.lastMonth = lastMonth;
        }

        public double getLastMonthSettlement() {
            return lastMonthSettlement;
        }

        public void setLastMonthSettlement(double lastMonthSettlement) {
            this.lastMonthSettlement = lastMonthSettlement;
        }
    }

    /**
     * Eight URL strings, each null until set. Nothing here checks that a value is a well-formed
     * URL, so users must handle null or malformed text.
     */
    public static class GeneralUrlBean implements Serializable{

        public String orderUrl;
        public String collectionUrl;
        public String productsInfoUrl;
        public String teamUrl;
        public String balanceWithdrawalUrl;
        public String rewardRulesUrl;
        public String incomeStatementUrl;
        public String helpUrl;

        public String getOrderUrl() {
            return orderUrl;
        }

        public void setOrderUrl(String orderUrl) {
            this.orderUrl = orderUrl;
        }

        public String getCollectionUrl() {
            return collectionUrl;
        }

        public void setCollectionUrl(String collectionUrl) {
            this.collectionUrl = collectionUrl;
        }

        public String getProductsInfoUrl() {
            return productsInfoUrl;
        }

        public void setProductsInfoUrl(String productsInfoUrl) {
            this.productsInfoUrl = productsInfoUrl;
        }

        public String getTeamUrl() {
            return teamUrl;
        }

        public void setTeamUrl(String teamUrl) {
            this.teamUrl = teamUrl;
        }

        public String getBalanceWithdrawalUrl() {
            return balanceWithdrawalUrl;
        }

        public void setBalanceWithdrawalUrl(String balanceWithdrawalUrl) {
            this.balanceWithdrawalUrl = balanceWithdrawalUrl;
        }

        public String getRewardRulesUrl() {
            return rewardRulesUrl;
        }

        public void setRewardRulesUrl(String rewardRulesUrl) {
            this.rewardRulesUrl = rewardRulesUrl;
        }

        public String getIncomeStatementUrl() {
            return incomeStatementUrl;
        }

        public void setIncomeStatementUrl(String incomeStatementUrl) {
            this.incomeStatementUrl = incomeStatementUrl;
        }

        public String getHelpUrl() {
            return helpUrl;
        }

        public void setHelpUrl(String helpUrl) {
            this.helpUrl = helpUrl;
        }
    }
}
