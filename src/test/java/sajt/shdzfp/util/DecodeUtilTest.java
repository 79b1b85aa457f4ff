package sajt.shdzfp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import org.junit.Test;

import com.meltavan.ca.CaApi;

import sajt.shdzfp.bean.CaMsg;

public class DecodeUtilTest {

    /**
     * Ciphertexts made with openssl, not by this project:
     * printf '%s' TEXT [| gzip -n | base64 -w0] | openssl enc -des-ede3 -K (hex of the key) -nosalt | base64 -w0
     */
    @Test
    public void test3desDecodesOpensslCiphertext() throws Exception {
        String key = "9oyKs7cVo1yYzkuisP9bhA==";
        String text = "<NSRSBH>913101010000000090</NSRSBH>";
        assertEquals(text, DecodeUtil.ees3DecodeECB(key, "eUTJ7qKqrZk/ZukiEeSYuoHlH/ZTyItMQbNeNJ9RwsVXgKAuqu3WXw=="));
        assertEquals(text, DecodeUtil.ees3DecodeECBZip(key,
                "6IdKKsN0FcaDaUaj/PQWWow1hDAHtqZWQ1sm79I3/71E4TnmzBGKkvkMG7H6tHB5f0q02SURUD+39hPZMKKtoA=="));
    }

    /**
     * An envelope for the client signed by the platform, opened while expecting the client's own certificate.
     */
    @Test
    public void testCaRefusesUnexpectedSigner() throws Exception {
        String clientCer = new String(Files.readAllBytes(Paths.get("stubs/ca/test.cer")), "UTF-8");
        byte[] envelope = CaApi.encrypt7sign(clientCer, Files.readAllBytes(Paths.get("stubs/ca/pt.pfx")),
                "PFX_PASSWORD", "<NSRSBH>913101010000000090</NSRSBH>");
        CaMsg msg = new CaMsg();
        msg.setPLATFORM_DECRYPTCER("stubs/ca/test.cer");
        msg.setCLIENT_DECRYPTPFX("stubs/ca/test.pfx");
        msg.setCLIENT_DECRYPTPFX_KEY("PFX_PASSWORD");
        Exception e = assertThrows(Exception.class,
                () -> DecodeUtil.CaDecodeECB(msg, Base64.getEncoder().encodeToString(envelope)));
        assertEquals("签名验签失败，公钥证书错误", e.getMessage());
    }
}
