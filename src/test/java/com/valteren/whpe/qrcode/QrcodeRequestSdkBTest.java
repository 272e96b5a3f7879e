/*
 * Checks four more reply shapes of QrcodeRequest: the envelope as JSON text, an Ack whose data the
 * member builds by hand, a typed body, and an Ack that arrives DES-encrypted. Every call uses a
 * head carrying appId and cityCode, built fresh by head().
 */
package com.valteren.whpe.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valteren.whpe.qrcode.bean.ack.Ack;
import com.valteren.whpe.qrcode.bean.ack.PlatfromUserSyncAckBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.PlatfromUserSyncRequestBody;
import com.valteren.whpe.qrcode.bean.request.QuerySupplementListRequestBody;

import org.junit.BeforeClass;
import org.junit.Test;

import stub.AppServerStub;

/** The members moved in from QrcodeRequest.6.kt … QrcodeRequest.10.kt, one of each reply form, against the server stand-in. */
public class QrcodeRequestSdkBTest {
    static QrcodeRequest request;

    @BeforeClass
    public static void startServer() throws Exception {
        AppServerStub.start();
        request = QrcodeRequest.Companion.getInstance("https://transit-api.example/app/");
    }

    /**
     * Builds a new Head for every call, so no test sees fields another test set on a shared
     * object.
     */
    static Head head() {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setCityCode("03945580");
        return head;
    }

    /** String reply, through SupplementListSubscriber and QuerySupplementListOnSuccess. */
    @Test
    public void supplementListReplyIsTheEnvelopeAsText() {
        JsonObject reply = JsonParser.parseString(request.querySupplementList(head(), new QuerySupplementListRequestBody()).blockingFirst()).getAsJsonObject();
        assertEquals("01", reply.get("respCode").getAsString());
        assertEquals("querySupplementOrder", reply.getAsJsonObject("data").get("cmdType").getAsString());
    }

    /** Ack reply of a member that builds its data by hand. */
    @Test
    public void teamOrderDeleteSendsVersionAndId() {
        // The 2 and 7 go out as interfaceVersion and id, and the echo shows both reached the
        // server under those keys.
        Ack ack = request.teamOrderDelete(head(), 2, 7).blockingFirst();
        assertEquals("01", ack.getRespCode());
        assertEquals(2, ack.getData().get("interfaceVersion").getAsInt());
        assertEquals(7, ack.getData().get("id").getAsInt());
    }

    /** Typed body: the reply data becomes a PlatfromUserSyncAckBody. */
    @Test
    public void platformLoginGivesTypedBody() {
        // Declared as Object so that the instanceof check tests the runtime class the member
        // produced, not a static type.
        Object body = request.platfromLogin(head(), new PlatfromUserSyncRequestBody()).blockingFirst();
        assertTrue(body instanceof PlatfromUserSyncAckBody);
    }

    /** The reply comes DES-encrypted and is decrypted with Des/desKey. */
    @Test
    public void newSpaceReplyIsDecrypted() {
        // news/queryNewSpace is listed in DES_REPLIES, so this reply is encrypted; an echoed
        // pageId of P7 can only be read if decryption worked.
        Ack ack = request.queryNewSpace(head(), "P7").blockingFirst();
        assertEquals("01", ack.getRespCode());
        assertEquals("P7", ack.getData().get("pageId").getAsString());
        assertEquals("queryNewSpace", ack.getData().get("cmdType").getAsString());
    }
}
