/*
 * Exercises InvManagerService request methods end to end against an HTTP server that StubPlatform
 * starts once for the class. Each test fills GlobalInfo, Data and one request bean, calls one
 * service method with the shared url, and checks the reply XML as plain text. The static url is
 * set in startPlatform and read by every test and by the helper issue, so the class setup must run
 * first. Tests that look up an invoice call issue first, because an FPQQLSH never issued comes
 * back as returnCode 9999. Tests with encrypt code 2 pass a CaMsg of certificate paths; those with
 * code 1 or 0 pass null.
 */
package sajt.shdzfp.kp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import sajt.shdzfp.bean.COMMON_NODE;
import sajt.shdzfp.bean.CaMsg;
import sajt.shdzfp.bean.Data;
import sajt.shdzfp.bean.FPKJXX_DDXX;
import sajt.shdzfp.bean.FPKJXX_FPTXX;
import sajt.shdzfp.bean.FPKJXX_XMXX;
import sajt.shdzfp.bean.FPXX;
import sajt.shdzfp.bean.GlobalInfo;
import sajt.shdzfp.bean.REQUEST_DZKPXE_RESULT;
import sajt.shdzfp.bean.REQUEST_EMAILPHONEFPTS;
import sajt.shdzfp.bean.REQUEST_FPKJXX;
import sajt.shdzfp.bean.REQUEST_FPXXXZ_NEW;
import sajt.shdzfp.bean.REQUEST_KYFPSL;
import sajt.shdzfp.bean.REQUEST_SPXX;
import sajt.shdzfp.bean.ReturnStateInfo;
import sajt.shdzfp.bean.TSFSXX;
import sajt.shdzfp.stub.StubPlatform;

/**
 * Each test builds GlobalInfo, Data and one request bean, then calls one InvManagerService method
 * against the stand-in platform (stubs/), started once for the class, and checks the reply XML.
 */
public class TestKp {
    /**
     * Passed both to StubPlatform.start and as the zipEncContent argument by issue and the smaller
     * tests, so the server and the client calls get the same string.
     */
    static final String KEY = "9oyKs7cVo1yYzkuisP9bhA==";
    /**
     * One server for the whole class: every test sends to it, and it is stopped only after the
     * last test.
     */
    private static HttpServer platform;
    /**
     * Null until startPlatform runs; every test and the static helper issue read it.
     */
    private static String url;

    @BeforeClass
    public static void startPlatform() throws Exception {
        // The tests set stubs/ca/pt.cer as PLATFORM_DECRYPTCER and stubs/ca/test.cer as
        // CLIENT_DECRYPTCER, while the server gets pt.pfx and test.cer. The last argument is the
        // same string testDzfpxe expects as DZKPXE.
        platform = StubPlatform.start(0, KEY, "stubs/ca/pt.pfx", "PFX_PASSWORD", "stubs/ca/test.cer", 100, "10000");
        // The port is read back from the server's bound address, so the URL matches whatever port
        // the server ends up on.
        url = "http://localhost:" + platform.getAddress().getPort() + "/invoice-http/SvrServlet";
    }

    @AfterClass
    public static void stopPlatform() {
        // HttpServer.stop with a delay of 0 closes at once and does not wait for open exchanges to
        // finish.
        platform.stop(0);
    }

    /**
     * Issues a one-line invoice with encrypt code 2 and a CaMsg, and checks only the return code.
     * No invoice number in the reply is checked.
     */
    @Test
    public void testKp() throws Exception {
        GlobalInfo globalInfo = new GlobalInfo();
        globalInfo.setTerminalCode("0");
        globalInfo.setAppId("ZZS_PT_DZFP");
        globalInfo.setVersion("1");
        globalInfo.setInterfaceCode("ECXML.FPKJ.BC.E_INV");
        globalInfo.setRequestCode("P1000001");
        // This is a fixed literal, not the current clock.
        globalInfo.setRequestTime("2018-11-21 10:19:16");
        globalInfo.setResponseCode("121");
        // The parts join to "P1000001ECXML.FPKJ.BC.E_INV20161128eXl4EymmJ", so every run and every
        // test in this class sends the same exchange id.
        globalInfo.setDataExchangeId("P1000001" + "ECXML.FPKJ.BC.E_INV" + "20161128" + "eXl4EymmJ");
        globalInfo.setUserName("P1000001");
        globalInfo.setPassWord("");
        globalInfo.setTaxpayerId("913101010000000090");
        globalInfo.setAuthorizationCode("AUTHORIZATION_CODE");
        ReturnStateInfo returnStateInfo = new ReturnStateInfo();
        Data data = new Data();
        data.setZipCode("0");
        data.setEncryptCode("2");
        data.setCodeType("CA");

        // This FPQQLSH is not used by any other test. Passing items 1 gives one item line and a
        // KPHJJE of "20".
        REQUEST_FPKJXX requestfpkjxx = fpkjxx("d222311vcvdddrraaabbbccxxx1", 1);

        String zipEncContent = "";
        CaMsg caMsg = new CaMsg();
        // The stand-in PKI in stubs/ca: the client's pfx and the platform's certificate.
        caMsg.setCLIENT_DECRYPTPFX("stubs/ca/test.pfx");
        caMsg.setCLIENT_DECRYPTPFX_KEY("PFX_PASSWORD");
        caMsg.setPLATFORM_DECRYPTCER("stubs/ca/pt.cer");
        InvManagerService invManagerService = new InvManagerService();

        String returnXml = invManagerService.issueInv(data, returnStateInfo, globalInfo, requestfpkjxx,
                zipEncContent, caMsg, url);
        // The reply is printed before the assert. Each assertTrue also takes the whole reply as
        // its message, so a failed check shows what came back.
        System.out.println("返回的报文：");
        System.out.println(returnXml);
        assertTrue(returnXml, returnXml.contains("<returnCode>0000</returnCode>"));
    }

    /**
     * Downloads an issued invoice by FPQQLSH with encrypt code 2. It checks that the reply is
     * zipped, holds a 12-digit FP_DM and an 8-digit FP_HM, and lists all 40 item lines.
     */
    @Test
    public void testxz() throws Exception {
        GlobalInfo globalInfo = new GlobalInfo();
        globalInfo.setTerminalCode("0");
        globalInfo.setAppId("ZZS_PT_DZFP");
        globalInfo.setVersion("1");
        globalInfo.setInterfaceCode("ECXML.FPXZ.CX.E_INV");
        globalInfo.setRequestCode("P1000001");
        globalInfo.setRequestTime("2018-11-21 10:19:16");
        globalInfo.setResponseCode("121");
        globalInfo.setDataExchangeId("P1000001" + "ECXML.FPKJ.BC.E_INV" + "20161128" + "eXl4EymmJ");
        globalInfo.setUserName("P1000001");
        globalInfo.setPassWord("");
        globalInfo.setTaxpayerId("913101010000000090");
        globalInfo.setAuthorizationCode("AUTHORIZATION_CODE");
        ReturnStateInfo returnStateInfo = new ReturnStateInfo();
        Data data = new Data();
        data.setZipCode("0");
        data.setEncryptCode("2");
        data.setCodeType("CA");

        REQUEST_FPXXXZ_NEW requestfpxx = new REQUEST_FPXXXZ_NEW();
        requestfpxx.setDSPTBM("P1000001");
        // This must equal the FPQQLSH passed to issue below. Otherwise the lookup fails with 9999,
        // as testRefusedReplyUntouched shows for an unknown number.
        requestfpxx.setFPQQLSH("P1000001555780200706020472202007060938820809");
        requestfpxx.setNSRSBH("913101010000000090");
        requestfpxx.setPDF_XZFS("3");
        requestfpxx.setDDH("d222311vcvdddrraaabbbccxxx");

        // A long invoice (40 lines, over 10 KB once written), so that it comes back zipped.
        issue("P1000001555780200706020472202007060938820809", 40);
        String zipEncContent = "";
        CaMsg caMsg = new CaMsg();
        // Unlike testKp, this also sets CLIENT_DECRYPTCER, naming the same test.cer file that
        // startPlatform gives to StubPlatform.
        caMsg.setCLIENT_DECRYPTCER("stubs/ca/test.cer");
        caMsg.setCLIENT_DECRYPTPFX("stubs/ca/test.pfx");
        caMsg.setCLIENT_DECRYPTPFX_KEY("PFX_PASSWORD");
        caMsg.setPLATFORM_DECRYPTCER("stubs/ca/pt.cer");
        InvManagerService invManagerService = new InvManagerService();

        // By this point issue has already run and asserted 0000, so the invoice exists when
        // loadInv asks for it.
        String returnXml = invManagerService.loadInv(data, returnStateInfo, globalInfo, requestfpxx,
                zipEncContent, caMsg, url);
        System.out.println(returnXml);
        assertTrue(returnXml, returnXml.contains("<returnCode>0000</returnCode>"));
        // The request's Data was sent with zipCode 0, so this 1 comes from the reply. Even so, the
        // checks below still find plain FP_DM and XMMC tags in returnXml.
        assertTrue(returnXml, returnXml.contains("<zipCode>1</zipCode>"));
        // (?s) lets .* span line breaks. FP_HM must follow FP_DM directly with nothing between
        // them, and the digit counts are exact: 12 and 8.
        assertTrue(returnXml, returnXml.matches("(?s).*<FP_DM>\\d{12}</FP_DM><FP_HM>\\d{8}</FP_HM>.*"));
        // With limit -1, split keeps trailing empty pieces, so n occurrences always give n+1
        // pieces: 40 lines give 41 pieces, and 41 - 1 = 40. The header's KPXM has the same text
        // under a different tag, so it is not counted.
        assertEquals(40, returnXml.split("<XMMC>花旗国大黄豆</XMMC>", -1).length - 1);
    }

    /**
     * Asks the platform to push one issued invoice to an email address. It uses encrypt code 1
     * with 3DES and passes a null CaMsg, and checks only the return code.
     */
    @Test
    public void testEmail() throws Exception {
        GlobalInfo globalInfo = new GlobalInfo();
        globalInfo.setTerminalCode("0");
        globalInfo.setAppId("ZZS_PT_DZFP");
        globalInfo.setVersion("1");
        globalInfo.setInterfaceCode("ECXML.EMAILPHONEFPTS.TS.E.INV");
        globalInfo.setRequestCode("P1000001");
        globalInfo.setRequestTime("2018-11-21 10:19:16");
        globalInfo.setResponseCode("121");
        globalInfo.setDataExchangeId("P1000001" + "ECXML.FPKJ.BC.E_INV" + "20161128" + "eXl4EymmJ");
        globalInfo.setUserName("P1000001");
        globalInfo.setPassWord("");
        globalInfo.setTaxpayerId("913101010000000090");
        globalInfo.setAuthorizationCode("AUTHORIZATION_CODE");
        ReturnStateInfo returnStateInfo = new ReturnStateInfo();
        Data data = new Data();
        data.setZipCode("0");
        data.setEncryptCode("1");
        data.setCodeType("3DES");

        REQUEST_EMAILPHONEFPTS requestEmailPhoneFpts = new REQUEST_EMAILPHONEFPTS();
        // The push method and address travel as NAME/VALUE pairs in a COMMON_NODE array, not as
        // fixed fields.
        TSFSXX tsfsxx = new TSFSXX();
        // The length must equal the number of nodes assigned below. Any extra slot would stay null
        // and be left out of the request.
        COMMON_NODE[] commonNodes1 = new COMMON_NODE[2];
        COMMON_NODE commonNode1 = new COMMON_NODE();
        commonNode1.setNAME("TSFS");
        commonNode1.setVALUE("0");
        COMMON_NODE commonNode2 = new COMMON_NODE();
        commonNode2.setNAME("EMAIL");
        commonNode2.setVALUE("recipient@mail.example");
        commonNodes1[0] = commonNode1;
        commonNodes1[1] = commonNode2;
        tsfsxx.setCOMMON_NODES(commonNodes1);

        // One slot means exactly one invoice is named in the push request.
        FPXX[] fpxxes = new FPXX[1];
        FPXX fpxx = new FPXX();

        // Four slots for the four invoice keys set below. Keep the length in step when a node is
        // added or removed.
        COMMON_NODE[] commonNodes2 = new COMMON_NODE[4];
        COMMON_NODE commonNode3 = new COMMON_NODE();
        commonNode3.setNAME("FPQQLSH");
        // This is the same FPQQLSH passed to issue below, which ties the push to the invoice that
        // call creates.
        commonNode3.setVALUE("P1000001201812060000006681");
        COMMON_NODE commonNode4 = new COMMON_NODE();
        commonNode4.setNAME("NSRSBH");
        commonNode4.setVALUE("913101010000000090");
        COMMON_NODE commonNode5 = new COMMON_NODE();
        commonNode5.setNAME("FP_DM");
        commonNode5.setVALUE("031001600211");
        COMMON_NODE commonNode6 = new COMMON_NODE();
        commonNode6.setNAME("FP_HM");
        commonNode6.setVALUE("21144895");
        commonNodes2[0] = commonNode3;
        commonNodes2[1] = commonNode4;
        commonNodes2[2] = commonNode5;
        commonNodes2[3] = commonNode6;
        fpxx.setCOMMON_NODES(commonNodes2);
        fpxxes[0] = fpxx;
        requestEmailPhoneFpts.setTSFSXX(tsfsxx);
        requestEmailPhoneFpts.setFPXXS(fpxxes);

        // Runs before doEmail, so an invoice under this FPQQLSH has been issued and accepted with
        // 0000 before the push is requested.
        issue("P1000001201812060000006681", 1);
        String zipEncContent = "9oyKs7cVo1yYzkuisP9bhA==";
        // built but not passed: the request is sent with a null CaMsg
        CaMsg caMsg = new CaMsg();
        caMsg.setCLIENT_DECRYPTCER("stubs/ca/test.cer");
        caMsg.setCLIENT_DECRYPTPFX("stubs/ca/test.pfx");
        caMsg.setCLIENT_DECRYPTPFX_KEY("PFX_PASSWORD");
        caMsg.setDLLADDRESS("E:\\51FKCTEST\\SOFJni_x86.dll");
        caMsg.setPLATFORM_DECRYPTCER("stubs/ca/pt.cer");
        caMsg.setPUBLIC_TRUSTS("src/main/resources/release/trust.txt");
        InvManagerService invManagerService = new InvManagerService();

        String returnXml = invManagerService.doEmail(data, returnStateInfo, globalInfo, requestEmailPhoneFpts,
                zipEncContent, null, url);
        System.out.println(returnXml);
        assertTrue(returnXml, returnXml.contains("<returnCode>0000</returnCode>"));
    }

    /**
     * Queries the remaining invoice quantity for the taxpayer, using encrypt code 2 and a CaMsg of
     * certificate paths.
     */
    @Test
    public void testFpkc() throws Exception {
        GlobalInfo globalInfo = new GlobalInfo();
        globalInfo.setTerminalCode("0");
        globalInfo.setAppId("ZZS_PT_DZFP");
        globalInfo.setVersion("1");
        globalInfo.setInterfaceCode("ECXML.QY.KYFPSL");
        globalInfo.setRequestCode("P1000001");
        globalInfo.setRequestTime("2018-11-21 10:19:16");
        globalInfo.setResponseCode("121");
        globalInfo.setDataExchangeId("P1000001" + "ECXML.FPKJ.BC.E_INV" + "20161128" + "eXl4EymmJ");
        globalInfo.setUserName("P1000001");
        globalInfo.setPassWord("");
        globalInfo.setTaxpayerId("913101010000000090");
        globalInfo.setAuthorizationCode("AUTHORIZATION_CODE");
        ReturnStateInfo returnStateInfo = new ReturnStateInfo();
        Data data = new Data();
        data.setZipCode("0");
        data.setEncryptCode("2");
        data.setCodeType("CA");

        REQUEST_KYFPSL requestKyfpsl = new REQUEST_KYFPSL();
        // The request carries only the taxpayer number, the same one set as TaxpayerId in
        // GlobalInfo.
        requestKyfpsl.setNSRSBH("913101010000000090");

        String zipEncContent = "9oyKs7cVo1yYzkuisP9bhA==";
        CaMsg caMsg = new CaMsg();
        caMsg.setCLIENT_DECRYPTCER("stubs/ca/test.cer");
        caMsg.setCLIENT_DECRYPTPFX("stubs/ca/test.pfx");
        caMsg.setCLIENT_DECRYPTPFX_KEY("PFX_PASSWORD");
        caMsg.setDLLADDRESS("E:\\51FKCTEST\\SOFJni_x86.dll");
        caMsg.setPLATFORM_DECRYPTCER("stubs/ca/pt.cer");
        caMsg.setPUBLIC_TRUSTS("src/main/resources/release/trust.txt");
        InvManagerService invManagerService = new InvManagerService();

        String returnXml = invManagerService.fpkccx(data, returnStateInfo, globalInfo, requestKyfpsl,
                zipEncContent, caMsg, url);
        System.out.println(returnXml);
        assertTrue(returnXml, returnXml.contains("<returnCode>0000</returnCode>"));
        // KYFPSL must come right after the echoed request and be one or more digits. Any count
        // passes, including 0.
        assertTrue(returnXml, returnXml.matches("(?s).*<NSRSBH>913101010000000090</NSRSBH></REQUEST_KYFPSL><KYFPSL>\\d+</KYFPSL>.*"));
    }

    /**
     * Queries DZKPXE for the taxpayer with encrypt code 1 and 3DES. It expects the exact value
     * 10000 right after the echoed request.
     */
    @Test
    public void testDzfpxe() throws Exception {
        GlobalInfo globalInfo = new GlobalInfo();
        globalInfo.setTerminalCode("0");
        globalInfo.setAppId("ZZS_PT_DZFP");
        globalInfo.setVersion("1");
        globalInfo.setInterfaceCode("ECXML.DZKPXZ.RESULT");
        globalInfo.setRequestCode("P1000001");
        globalInfo.setRequestTime("2018-11-21 10:19:16");
        globalInfo.setResponseCode("121");
        globalInfo.setDataExchangeId("P1000001" + "ECXML.FPKJ.BC.E_INV" + "20161128" + "eXl4EymmJ");
        globalInfo.setUserName("P1000001");
        globalInfo.setPassWord("");
        globalInfo.setTaxpayerId("913101010000000090");
        globalInfo.setAuthorizationCode("AUTHORIZATION_CODE");
        ReturnStateInfo returnStateInfo = new ReturnStateInfo();
        Data data = new Data();
        data.setZipCode("0");
        data.setEncryptCode("1");
        data.setCodeType("3DES");

        REQUEST_DZKPXE_RESULT requestDzfpxeResult = new REQUEST_DZKPXE_RESULT();
        // Only the taxpayer number is sent, matching TaxpayerId in GlobalInfo.
        requestDzfpxeResult.setNSRSBH("913101010000000090");


        String zipEncContent = "9oyKs7cVo1yYzkuisP9bhA==";
        InvManagerService invManagerService = new InvManagerService();

        // Null is passed for the CaMsg argument, and this test builds no certificate settings
        // at all.
        String returnXml = invManagerService.dzkpxecx(data, returnStateInfo, globalInfo, requestDzfpxeResult,
                zipEncContent, null, url);
        System.out.println(returnXml);
        assertTrue(returnXml, returnXml.contains("<returnCode>0000</returnCode>"));
        // The expected 10000 is the same string given as the last argument to StubPlatform.start
        // in startPlatform.
        assertTrue(returnXml, returnXml.contains("<NSRSBH>913101010000000090</NSRSBH></REQUEST_DZKPXE_RESULT><DZKPXE>10000</DZKPXE>"));
    }

    //商品信息接口
    @Test
    public void testSpxx() throws Exception {
        GlobalInfo globalInfo = new GlobalInfo();
        globalInfo.setTerminalCode("0");
        globalInfo.setAppId("ZZS_PT_DZFP");
        globalInfo.setVersion("1");
        globalInfo.setInterfaceCode("ECXML.SPXX.JS");
        globalInfo.setRequestCode("P1000001");
        globalInfo.setRequestTime("2018-11-21 10:19:16");
        globalInfo.setResponseCode("121");
        globalInfo.setDataExchangeId("P1000001" + "ECXML.FPKJ.BC.E_INV" + "20161128" + "eXl4EymmJ");
        globalInfo.setUserName("P1000001");
        globalInfo.setPassWord("");
        globalInfo.setTaxpayerId("913101010000000090");
        globalInfo.setAuthorizationCode("AUTHORIZATION_CODE");
        ReturnStateInfo returnStateInfo = new ReturnStateInfo();
        Data data = new Data();
        data.setZipCode("0");
        data.setEncryptCode("1");
        data.setCodeType("3DES");

        REQUEST_SPXX requestSpxx = new REQUEST_SPXX();
        requestSpxx.setPRODUCT_NR("test_spxx_001");
        requestSpxx.setPRODUCT_NAME("测试商品001");
        requestSpxx.setUNIT("个");
        requestSpxx.setSPEC("规格型号");
        requestSpxx.setPRICE("100.00");
        // This is the same classification code used as SPBM on the invoice item in testKp.
        requestSpxx.setSWBM("1010101030000000000");//税收分类编码
        requestSpxx.setSWBM_VER("33.0");//税收分类编码版本号
        requestSpxx.setYHZCBS("0");//1时，需同时在ZZSTSGL输入  1-免税；2-不征税；3-普通零税率；
        // 4-即征即退；5-先征后退；6-超税负3%；7-超税负8%；9-按3%简易征收；10-按5%简易征收
        requestSpxx.setLSLBS("");//出口免税和其他免税优惠政策才可填写  优先免税；免税；不征税
        requestSpxx.setZZSTSGL("");//超税负3%(含免抵退)，超税负8%，超税负12%，超税负5%
        // This is the same 0.06 rate used as SL on the invoice item in testKp.
        requestSpxx.setTAX_RATE("0.06");//0.00,0.06,0.13,0.17
        requestSpxx.setBYZD1("");//备用字段
        requestSpxx.setBYZD2("");
        requestSpxx.setBYZD3("");
        requestSpxx.setBYZD4("");
        requestSpxx.setBYZD5("");


        String zipEncContent = "9oyKs7cVo1yYzkuisP9bhA==";
        InvManagerService invManagerService = new InvManagerService();

        // Null is passed for the CaMsg argument, as in testDzfpxe. No certificate paths are
        // prepared here.
        String returnXml = invManagerService.synSpxx(data, returnStateInfo, globalInfo, requestSpxx,
                zipEncContent, null, url);
        System.out.println(returnXml);
        assertTrue(returnXml, returnXml.contains("<returnCode>0000</returnCode>"));
    }

    /**
     * A bare new Data() carries no encrypt code, and synSpxx throws because of it. assertThrows
     * with Exception.class accepts any subclass. The message is then compared exactly, so
     * rewording it in the service breaks this test.
     */
    @Test
    public void testNoEncryptCodeRefused() {
        Exception e = assertThrows(Exception.class, () -> new InvManagerService().synSpxx(new Data(),
                new ReturnStateInfo(), new GlobalInfo(), new REQUEST_SPXX(), KEY, null, url));
        assertEquals("加密方式不能为空", e.getMessage());
    }

    /**
     * An FPQQLSH that was never issued yields returnCode 9999 with a returnMessage naming that
     * number. The check needs the two tags next to each other in the reply text.
     */
    @Test
    public void testRefusedReplyUntouched() throws Exception {
        GlobalInfo globalInfo = new GlobalInfo();
        globalInfo.setInterfaceCode("ECXML.FPXZ.CX.E_INV");
        Data data = new Data();
        data.setEncryptCode("1");
        REQUEST_FPXXXZ_NEW requestfpxx = new REQUEST_FPXXXZ_NEW();
        requestfpxx.setFPQQLSH("NEVER_ISSUED");
        // Only the interface code on GlobalInfo and the encrypt code on Data are set. The other
        // fields stay unset, and the call still returns a reply instead of throwing.
        String returnXml = new InvManagerService().loadInv(data, new ReturnStateInfo(), globalInfo, requestfpxx,
                KEY, null, url);
        assertTrue(returnXml, returnXml.contains(
                "<returnCode>9999</returnCode><returnMessage>发票请求流水号不存在：NEVER_ISSUED</returnMessage>"));
    }

    /**
     * Runs three queries with encrypt code 0. One service and one Data serve all three calls.
     * Before each call only the interface code on globalInfo changes, and each call gets a new
     * ReturnStateInfo.
     */
    @Test
    public void testPlainReplyUntouched() throws Exception {
        // issue uses its own Data with encrypt code 1, so this invoice exists before the plain
        // download below.
        issue("PLAIN", 1);
        GlobalInfo globalInfo = new GlobalInfo();
        Data data = new Data();
        data.setEncryptCode("0");
        InvManagerService invManagerService = new InvManagerService();

        globalInfo.setInterfaceCode("ECXML.FPXZ.CX.E_INV");
        REQUEST_FPXXXZ_NEW requestfpxx = new REQUEST_FPXXXZ_NEW();
        requestfpxx.setFPQQLSH("PLAIN");
        String returnXml = invManagerService.loadInv(data, new ReturnStateInfo(), globalInfo, requestfpxx, KEY, null, url);
        // The inner fields appear as entity-escaped text (&lt;FPQQLSH&gt;), not as tags. So with
        // encrypt code 0 the reply's inner document is checked in its escaped form.
        assertTrue(returnXml, returnXml.matches("(?s).*<returnCode>0000</returnCode>.*&lt;FPQQLSH&gt;PLAIN&lt;/FPQQLSH&gt;.*"));

        globalInfo.setInterfaceCode("ECXML.QY.KYFPSL");
        REQUEST_KYFPSL requestKyfpsl = new REQUEST_KYFPSL();
        requestKyfpsl.setNSRSBH("913101010000000090");
        returnXml = invManagerService.fpkccx(data, new ReturnStateInfo(), globalInfo, requestKyfpsl, KEY, null, url);
        // Like testFpkc, \\d+ accepts any count. Here the match is against the escaped form of the
        // tags.
        assertTrue(returnXml, returnXml.matches("(?s).*<returnCode>0000</returnCode>.*&lt;KYFPSL&gt;\\d+&lt;/KYFPSL&gt;.*"));

        globalInfo.setInterfaceCode("ECXML.DZKPXZ.RESULT");
        REQUEST_DZKPXE_RESULT requestDzfpxeResult = new REQUEST_DZKPXE_RESULT();
        requestDzfpxeResult.setNSRSBH("913101010000000090");
        returnXml = invManagerService.dzkpxecx(data, new ReturnStateInfo(), globalInfo, requestDzfpxeResult, KEY, null, url);
        // The expected 10000 here is the same exact value testDzfpxe checks, in escaped form.
        assertTrue(returnXml, returnXml.matches("(?s).*<returnCode>0000</returnCode>.*&lt;DZKPXE&gt;10000&lt;/DZKPXE&gt;.*"));
    }

    /**
     * The invoice of testKp under the given FPQQLSH, with its item line repeated items times.
     */
    static REQUEST_FPKJXX fpkjxx(String fpqqlsh, int items) {
        // fpqqlsh fills FPQQLSH, DDH and THDH. items sets the item array length and KPHJJE = 20 ×
        // items, so items 40 gives "800". With items 0 the array is empty and KPHJJE is "0". A
        // negative items throws NegativeArraySizeException when the array is created.
        REQUEST_FPKJXX requestfpkjxx = new REQUEST_FPKJXX();

        FPKJXX_FPTXX fpkjxxFptxx = new FPKJXX_FPTXX();
        fpkjxxFptxx.setFPQQLSH(fpqqlsh);//1
        fpkjxxFptxx.setDSPTBM("P1000001");//2
        // NSRSBH, XHF_NSRSBH and the TaxpayerId in GlobalInfo all carry the same taxpayer number.
        fpkjxxFptxx.setNSRSBH("913101010000000090");//3
        fpkjxxFptxx.setNSRMC("xxxxx");//4
        fpkjxxFptxx.setDKBZ("0");//5  0=不带扣除额
        fpkjxxFptxx.setKPXM("花旗国大黄豆");//6
        fpkjxxFptxx.setBMB_BBH("20.0");//7
        fpkjxxFptxx.setXHF_NSRSBH("913101010000000090");//8
        fpkjxxFptxx.setXHFMC("xxxxxx");//9
        fpkjxxFptxx.setXHF_YHZH("yyyyyyy");//10
        fpkjxxFptxx.setXHF_DZ("xxasad");//11
        fpkjxxFptxx.setXHF_DH("2131313");//12
        fpkjxxFptxx.setGHF_DZ("xyz");//13
        fpkjxxFptxx.setGHF_EMAIL("buyer@mail.example");//14
        fpkjxxFptxx.setGHF_GDDH("");//15
        fpkjxxFptxx.setGHF_NSRSBH("");//16
        fpkjxxFptxx.setGHF_SJ("");//17
        fpkjxxFptxx.setGHF_YHZH("zcxzczcsadda");//18
        fpkjxxFptxx.setGHFMC("xyyyy");//19
        fpkjxxFptxx.setGHFQYLX("01");//20
        fpkjxxFptxx.setKPY("132");//21
        fpkjxxFptxx.setSKY("");//22
        fpkjxxFptxx.setFHR("");//23
        fpkjxxFptxx.setKPLX("1");//24
        fpkjxxFptxx.setYFP_DM("");//25
        fpkjxxFptxx.setYFP_HM("");//26
        fpkjxxFptxx.setCZDM("10");//27 10=正票,26=蓝票
        fpkjxxFptxx.setQD_BZ("0");//28 0=非清单
        // KPHJJE equals the sum of XMJE over all item lines, 20 for each line.
        fpkjxxFptxx.setKPHJJE(String.valueOf(20 * items));//29
        fpkjxxFptxx.setHJBHSJE("");//30 不含税金额合计
        fpkjxxFptxx.setHJSE("");//31 合计税额
        // In Java source "\\r\\n" yields the four characters backslash, r, backslash, n, not a
        // carriage return and line feed.
        fpkjxxFptxx.setBZ("123\\r\\n456");//32
        fpkjxxFptxx.setBYZD1("");//33
        fpkjxxFptxx.setBYZD2("");//34
        fpkjxxFptxx.setBYZD3("");//35
        fpkjxxFptxx.setBYZD4("");//36
        fpkjxxFptxx.setBYZD5("");//37

        // The array length fixes the number of item lines sent.
        FPKJXX_XMXX[] fpkjxxXmxxes = new FPKJXX_XMXX[items];
        FPKJXX_XMXX fpkjxxXmxx = new FPKJXX_XMXX();

        fpkjxxXmxx.setXMMC("花旗国大黄豆");//1
        fpkjxxXmxx.setXMDW("");//2
        fpkjxxXmxx.setGGXH("");//3
        // XMSL × XMDJ = 1 × 20 = 20, which is the XMJE set below.
        fpkjxxXmxx.setXMSL("1");//4
        fpkjxxXmxx.setHSBZ("1");//5
        fpkjxxXmxx.setFPHXZ("0");//6
        fpkjxxXmxx.setXMDJ("20");//7
        fpkjxxXmxx.setSPBM("1010101030000000000");//8
        fpkjxxXmxx.setZXBM("");//9
        fpkjxxXmxx.setYHZCBS("0");//10
        fpkjxxXmxx.setLSLBS("");//11
        fpkjxxXmxx.setZZSTSGL("");//12
        fpkjxxXmxx.setKCE("0");//13
        fpkjxxXmxx.setXMJE("20");//14
        fpkjxxXmxx.setSL("0.06");//15
        // SE is the tax contained in a tax-inclusive amount: 20 / 1.06 × 0.06 = 1.132, rounded to
        // 1.13. Recompute it whenever XMJE or SL changes.
        fpkjxxXmxx.setSE("1.13");//16
        fpkjxxXmxx.setBYZD1("");//17
        fpkjxxXmxx.setBYZD2("");//18
        fpkjxxXmxx.setBYZD3("");//19
        fpkjxxXmxx.setBYZD4("");//20
        fpkjxxXmxx.setBYZD5("");//21
        // Arrays.fill puts the same FPKJXX_XMXX reference in every slot, so all item lines are one
        // object and a change to any element shows in all. With items 0 nothing is filled.
        Arrays.fill(fpkjxxXmxxes, fpkjxxXmxx);

        FPKJXX_DDXX fpkjxxDdxx = new FPKJXX_DDXX();

        fpkjxxDdxx.setDDDATE("");//1
        // DDH and THDH reuse the FPQQLSH value from the invoice header.
        fpkjxxDdxx.setDDH(fpqqlsh);//2
        fpkjxxDdxx.setTHDH(fpqqlsh);//3


        requestfpkjxx.setFPKJXX_FPTXX(fpkjxxFptxx);
        requestfpkjxx.setFPKJXX_XMXXS(fpkjxxXmxxes);
        requestfpkjxx.setFPKJXX_DDXX(fpkjxxDdxx);
        return requestfpkjxx;
    }

    /**
     * Issues fpkjxx(fpqqlsh, items) with 3DES and checks that the platform took it.
     */
    static void issue(String fpqqlsh, int items) throws Exception {
        // Only the interface code and encrypt code 1 are set. KEY goes in as zipEncContent and
        // CaMsg is null, the same form testRefusedReplyUntouched uses with loadInv.
        GlobalInfo globalInfo = new GlobalInfo();
        globalInfo.setInterfaceCode("ECXML.FPKJ.BC.E_INV");
        Data data = new Data();
        data.setEncryptCode("1");
        String returnXml = new InvManagerService().issueInv(data, new ReturnStateInfo(), globalInfo,
                fpkjxx(fpqqlsh, items), KEY, null, url);
        // If issuing does not return 0000, the calling test fails here, before its own request is
        // sent.
        assertTrue(returnXml, returnXml.contains("<returnCode>0000</returnCode>"));
    }
}
