/*
 * Packs UTF-8 text into a PKCS7 signed-and-enveloped message and unpacks it again, using the trust
 * string that TrustInstance loads once. Every PKCS7 call runs between acquiring and releasing a
 * shared static semaphore, so the number of concurrent calls is capped. A null result becomes an
 * exception carrying PKCS7's last error text.
 */
package com.meltavan.ca;

import com.meltavan.PKCS7;

import java.util.concurrent.Semaphore;

public class CaApi {
    static private Semaphore g_semaphore;

    static {
		try {
			// Half the processor count, rounded down; for example, 8 cores give 4 permits, while a
			// single core gives 0, which the next line raises to 1.
			int permits = Runtime.getRuntime().availableProcessors() / 2;
	        g_semaphore = new Semaphore(permits == 0 ? 1 : permits);
		} catch (Exception e) {
			e.printStackTrace();
		}
 
    }
    
    /**
     *  数字信封：加密并签名
     */

    static public byte[]	encrypt7sign(String cer, byte[] pfx, String password, String data) throws Exception
    {
        String trust = TrustInstance.trustInstance();
        g_semaphore.acquire();
        byte[] rootSigned;
        try {
            rootSigned = PKCS7.getInstance().signedAndEnvelopedMulti(trust, cer, pfx, password, data.getBytes("utf-8"));
        } finally {
            g_semaphore.release();
        }
        
        if (rootSigned == null)
            throw new Exception("加密并签名失败：" + PKCS7.getInstance().getLastError());

        return rootSigned;
    }

    static public String decrypt7check(String cer, byte[] pfx, String password, byte[] data) throws Exception
    {     
        String trust = TrustInstance.trustInstance();
        g_semaphore.acquire();
        PKCS7 p7;
        try {
            p7 = PKCS7.getInstance().unpackMulti(trust, pfx, password, data);
        } finally {
            g_semaphore.release();
        }
        
        if (p7 == null)
            throw new Exception("解密并验签失败：" + PKCS7.getInstance().getLastError());

        String sigCert = p7.sigCert;
        // Tabs, CR and LF are stripped from both certificates first, so line wrapping alone does
        // not cause a mismatch.
        if (!sigCert.replaceAll("[\\t\\n\\r]", "").equals(cer.replaceAll("[\\t\\n\\r]", "")))
            throw new Exception("签名验签失败，公钥证书错误");

        return new String(p7.data, "utf-8");
    }
}
