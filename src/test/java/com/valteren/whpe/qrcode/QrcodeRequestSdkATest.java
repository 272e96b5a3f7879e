/*
 * Exercises QrcodeRequest calls in each reply shape: JSON text, an Ack echoing the data sent, a
 * typed body, a Boolean, an unread ResponseBody and an HTTP error. Each call returns a stream, and
 * blockingFirst waits for its first value or rethrows its error. Several tests swap a handler in
 * AppServerStub.COMMANDS to watch or break one command, and put the original back in finally so
 * later tests see the usual handler. All tests share the one request built after the server
 * starts.
 */
package com.valteren.whpe.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valteren.whpe.qrcode.bean.ack.Ack;
import com.valteren.whpe.qrcode.bean.request.CardAmountCircleConfirmRequestBody;
import com.valteren.whpe.qrcode.bean.request.CardAmountCircleExceptionRotationRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryChargeRecordBody;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

import org.junit.BeforeClass;
import org.junit.Test;

import stub.AppServerStub;

/** Members of QrcodeRequest (agreeVoteRoute … nearStation), one of each reply form, against the server stand-in. */
public class QrcodeRequestSdkATest {
    /**
     * Shared by every test and assigned once in startServer, so no test may depend on state
     * another test left in it.
     */
    static QrcodeRequest request;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs before getInstance so that the server side answers from the first call a test
        // makes.
        AppServerStub.start();
        request = QrcodeRequest.Companion.getInstance("https://transit-api.example/app/");
    }

    /**
     * Assumes the reply is a JSON object; Gson's getAsJsonObject throws IllegalStateException for
     * an array or primitive.
     */
    static JsonObject parse(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject();
    }

    /** String: through ChargeHistorySource and the one ChargeHistoryAckConsumer. */
    @Test
    public void chargeHistoryRepliesAsJsonText() {
        // respCode "01" is the success code these tests expect, and data.cmdType names the command
        // that answered: entityChargeHistory, not the member's own name.
        JsonObject reply = parse(request.chargeHistory(new Head(), new QueryChargeRecordBody()).blockingFirst());
        assertEquals("01", reply.get("respCode").getAsString());
        assertEquals("entityChargeHistory", reply.getAsJsonObject("data").get("cmdType").getAsString());
    }

    @Test
    public void chooseCarTypeRepliesAsAckWithTheDataSent() {
        // The 2 passed here travels as interfaceVersion, and the Ack's data echoes it back
        // together with the cmdType.
        Ack ack = request.chooseCarType(new Head(), 2).blockingFirst();
        assertEquals("01", ack.getRespCode());
        assertEquals(2, ack.getData().get("interfaceVersion").getAsInt());
        assertEquals("chooseCarType", ack.getData().get("cmdType").getAsString());
    }

    /** Typed body: the command reaches the server signed, and its reply comes back as the body. */
    @Test
    public void cardAmountCircleExceptionRepliesAsTypedBody() {
        // Keeps the usual handler so the wrapper can delegate to it and the finally block can
        // restore it.
        AppServerStub.Command generic = AppServerStub.COMMANDS.get("cpuExceptionBack");
        AtomicReference<JsonObject> sent = new AtomicReference<>();
        // The wrapper records the data the server received, then answers exactly as the usual
        // handler would, so the reply shape is unchanged.
        AppServerStub.COMMANDS.put("cpuExceptionBack", call -> {
            sent.set(call.data);
            return generic.run(call);
        });
        try {
            assertNotNull(request.cardAmountCircleExceptionRatation(new Head(), new CardAmountCircleExceptionRotationRequestBody()).blockingFirst());
            // A non-null value proves the request reached the cpuExceptionBack command, not just
            // that some body came back.
            assertNotNull(sent.get());
        } finally {
            AppServerStub.COMMANDS.put("cpuExceptionBack", generic);
        }
    }

    /** Boolean: true only for an OK reply; a refused sign (98) gives false. */
    @Test
    public void cpuAmountCircleConfirmIsTrueOnlyForOkReply() {
        assertTrue(request.cpuAmountCircleConfirm(new Head(), new CardAmountCircleConfirmRequestBody()).blockingFirst());
        // With a different key the server's signature check fails, and the member turns the non-OK
        // reply into false instead of an error.
        AppServerStub.priKey = "another key";
        try {
            assertFalse(request.cpuAmountCircleConfirm(new Head(), new CardAmountCircleConfirmRequestBody()).blockingFirst());
        } finally {
            // Reset in finally so that a failed assertion cannot leave every later signed call
            // refused.
            AppServerStub.priKey = "";
        }
    }

    /** ResponseBody: the order number goes in the query, with no envelope; the reply is passed on unread. */
    @Test
    public void exportInsurancePolicyPassesReplyOn() throws Exception {
        // try-with-resources closes the body; string() consumes it, so it is read only once.
        try (ResponseBody body = request.exportInsurancePolicy("20240501083000123").blockingFirst()) {
            JsonObject reply = parse(body.string());
            assertEquals("01", reply.get("respCode").getAsString());
            // The number comes back under data.merchantOrderNo, which shows the query parameter
            // reached the server intact.
            assertEquals("20240501083000123", reply.getAsJsonObject("data").get("merchantOrderNo").getAsString());
        }
    }

    /** A failed call reaches the subscriber as an error, through the error consumer and NetExceptionHandle. */
    @Test
    public void serverFailureReachesSubscriberAsError() {
        AppServerStub.Command generic = AppServerStub.COMMANDS.get("chooseCarNumber");
        // The handler throws instead of replying; the test expects the server to turn that into an
        // HTTP 500.
        AppServerStub.COMMANDS.put("chooseCarNumber", call -> {
            throw new IllegalStateException("server fault");
        });
        try {
            // blockingFirst rethrows the stream's error, so assertThrows gets the HttpException
            // itself and can check its status code.
            HttpException e = assertThrows(HttpException.class, () -> request.chooseCarNumber(new Head(), 1).blockingFirst());
            assertEquals(500, e.code());
        } finally {
            AppServerStub.COMMANDS.put("chooseCarNumber", generic);
        }
    }
}
