package sajt.shdzfp.kp;

import sajt.shdzfp.bean.Data;
import sajt.shdzfp.bean.GlobalInfo;
import sajt.shdzfp.bean.REQUEST_FPXXXZ_NEW;
import sajt.shdzfp.bean.ReturnStateInfo;

/**
 * Example: issues one invoice with 3DES to the running stand-in platform, downloads it and prints both
 * replies. The platform's URL is the system property url, http://localhost:15002/invoice-http/SvrServlet
 * by default.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        String url = System.getProperty("url", "http://localhost:15002/invoice-http/SvrServlet");
        String fpqqlsh = "EXAMPLE" + System.currentTimeMillis();
        InvManagerService invManagerService = new InvManagerService();

        GlobalInfo globalInfo = new GlobalInfo();
        globalInfo.setInterfaceCode("ECXML.FPKJ.BC.E_INV");
        Data data = new Data();
        data.setEncryptCode("1");
        System.out.println(invManagerService.issueInv(data, new ReturnStateInfo(), globalInfo,
                TestKp.fpkjxx(fpqqlsh, 1), TestKp.KEY, null, url));

        globalInfo.setInterfaceCode("ECXML.FPXZ.CX.E_INV");
        REQUEST_FPXXXZ_NEW requestfpxx = new REQUEST_FPXXXZ_NEW();
        requestfpxx.setFPQQLSH(fpqqlsh);
        System.out.println(invManagerService.loadInv(data, new ReturnStateInfo(), globalInfo, requestfpxx,
                TestKp.KEY, null, url));
    }
}
