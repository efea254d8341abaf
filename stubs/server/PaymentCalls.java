// Part of the stand-in API server (see ApiServer.java): the calls of the wallet and identity checks, transfers, in-app purchases and subscriptions, PayPal settings, shops.
import java.util.Map;

class PaymentCalls implements ApiServer.Calls {
    @Override
    public String answer(ApiServer server, String method, String path, Map<String, String> query) {
        return null;
    }
}
