/*
 * Parses an order answer into an OrderInfo, adding order_id and the nested goods.product_id to the
 * shared code and message.
 */
package response;

import org.json.JSONObject;

import order.OrderInfo;
import sdk.callback.ValueParser;

public class OrderResponseParser implements ValueParser<OrderInfo> {
    @Override
    public OrderInfo parse(String value) {
        JSONObject json = BaseResponseParser.json(value);
        OrderInfo result = BaseResponseParser.fill(new OrderInfo(), json);
        result.orderId = json.optString("order_id");
        JSONObject goods = json.optJSONObject("goods");
        // With no goods object, productId stays null in the empty Goods that OrderInfo creates.
        if (goods != null) {
            result.goods.productId = goods.optString("product_id");
        }
        return result;
    }
}
