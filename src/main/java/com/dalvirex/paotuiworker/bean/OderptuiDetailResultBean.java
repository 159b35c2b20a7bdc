/*
 * Gson fills this class by field name from an order-detail answer. Each order field is exposed
 * through a plain getter, with no conversion or check.
 */
package com.dalvirex.paotuiworker.bean;

public class OderptuiDetailResultBean {
    /**
     * Stays null when the answer has no result member, as in a failure answer, which carries only
     * success and message.
     */
    private Result result;

    public Result getResult() { return result; }

    public static class Result {
        /**
         * Every field is a String, including states and amounts. Gson reads a JSON number here as
         * its text, so deliveryState holds values such as "1" or "3". Any key the answer leaves
         * out stays null, so each order type fills only some of these fields.
         */
        private String deliveryState, type, serviceTime, addTime, cityName, addressFrom, contactFrom, telephoneFrom, addressTo, contactTo, telephoneTo, goodsTypeName, goodsName, worth, weight, memberName, telephone, driverTypeName, carType, buyAddress, demand, budget, address, serviceTypeName, content;

        public String getDeliveryState() { return deliveryState; }
        public String getType() { return type; }
        public String getServiceTime() { return serviceTime; }
        public String getAddTime() { return addTime; }
        public String getCityName() { return cityName; }
        public String getAddressFrom() { return addressFrom; }
        public String getContactFrom() { return contactFrom; }
        public String getTelephoneFrom() { return telephoneFrom; }
        public String getAddressTo() { return addressTo; }
        public String getContactTo() { return contactTo; }
        public String getTelephoneTo() { return telephoneTo; }
        public String getGoodsTypeName() { return goodsTypeName; }
        public String getGoodsName() { return goodsName; }
        public String getWorth() { return worth; }
        public String getWeight() { return weight; }
        public String getMemberName() { return memberName; }
        public String getTelephone() { return telephone; }
        public String getDriverTypeName() { return driverTypeName; }
        public String getCarType() { return carType; }
        public String getBuyAddress() { return buyAddress; }
        public String getDemand() { return demand; }
        public String getBudget() { return budget; }
        public String getAddress() { return address; }
        public String getServiceTypeName() { return serviceTypeName; }
        public String getContent() { return content; }
    }
}
