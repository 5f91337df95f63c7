package order;

import result.BaseResult;

/**
 * Pre-order answer: the new order id and the product it is for.
 */
public class OrderInfo extends BaseResult {
    public String orderId;
    public Goods goods = new Goods();

    public static class Goods {
        public String productId;
    }
}
