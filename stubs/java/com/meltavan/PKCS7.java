/*
 * 替身（stand-in）：CA厂商的PKCS#7库不由任何仓库提供。此类以BouncyCastle实现CaApi调用的成员：
 * 以pfx私钥签名并为接收者证书制作数字信封；以pfx私钥拆开信封并验签；只接受信任列表中的证书签发的证书。
 */
package com.meltavan;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Collection;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientId;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

public class PKCS7 {
	private static final PKCS7 INSTANCE = new PKCS7();
	private String lastError;
	/** 签名的原文 */
	public byte[] data;
	/** 签名者证书，PEM文本 */
	public String sigCert;

	public static PKCS7 getInstance() {
		return INSTANCE;
	}

	public String getLastError() {
		return lastError;
	}

	/**
	 * 以pfx私钥签名（带签名者证书），再为cer证书制作数字信封；失败返回null
	 */
	public byte[] signedAndEnvelopedMulti(String trust, String cer, byte[] pfx, String password, byte[] data) {
		try {
			X509Certificate recipient = trusted(trust, (X509Certificate) certs(cer).iterator().next());
			KeyStore store = pfx(pfx, password);
			String alias = store.aliases().nextElement();
			X509Certificate signer = (X509Certificate) store.getCertificate(alias);
			CMSSignedDataGenerator signedGen = new CMSSignedDataGenerator();
			signedGen.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder()
					.build()).build(new JcaContentSignerBuilder("SHA256withRSA")
					.build((PrivateKey) store.getKey(alias, password.toCharArray())), signer));
			signedGen.addCertificate(new JcaX509CertificateHolder(signer));
			byte[] signed = signedGen.generate(new CMSProcessableByteArray(data), true).getEncoded();
			CMSEnvelopedDataGenerator envelopedGen = new CMSEnvelopedDataGenerator();
			envelopedGen.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(recipient));
			return envelopedGen.generate(new CMSProcessableByteArray(signed),
					new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES128_CBC).build()).getEncoded();
		} catch (Exception e) {
			lastError = e.toString();
			return null;
		}
	}

	/**
	 * 以pfx私钥拆开数字信封并验签，签名者证书须由信任列表中的证书签发；失败返回null
	 */
	public PKCS7 unpackMulti(String trust, byte[] pfx, String password, byte[] data) {
		try {
			KeyStore store = pfx(pfx, password);
			String alias = store.aliases().nextElement();
			RecipientInformation recipient = new CMSEnvelopedData(data).getRecipientInfos()
					.get(new JceKeyTransRecipientId((X509Certificate) store.getCertificate(alias)));
			if (recipient == null) {
				throw new Exception("数字信封不是发给本证书的");
			}
			CMSSignedData signed = new CMSSignedData(recipient.getContent(
					new JceKeyTransEnvelopedRecipient((PrivateKey) store.getKey(alias, password.toCharArray()))));
			SignerInformation signerInfo = signed.getSignerInfos().getSigners().iterator().next();
			X509CertificateHolder holder = (X509CertificateHolder) signed.getCertificates()
					.getMatches(signerInfo.getSID()).iterator().next();
			X509Certificate signer = trusted(trust, new JcaX509CertificateConverter().getCertificate(holder));
			if (!signerInfo.verify(new JcaSimpleSignerInfoVerifierBuilder().build(signer))) {
				throw new Exception("签名验证失败");
			}
			PKCS7 p7 = new PKCS7();
			p7.data = (byte[]) signed.getSignedContent().getContent();
			p7.sigCert = "-----BEGIN CERTIFICATE-----\n"
					+ Base64.getMimeEncoder(64, new byte[] { '\n' }).encodeToString(signer.getEncoded())
					+ "\n-----END CERTIFICATE-----\n";
			return p7;
		} catch (Exception e) {
			lastError = e.toString();
			return null;
		}
	}

	private static KeyStore pfx(byte[] pfx, String password) throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		store.load(new ByteArrayInputStream(pfx), password.toCharArray());
		return store;
	}

	private static Collection<? extends Certificate> certs(String pem) throws Exception {
		return CertificateFactory.getInstance("X.509").generateCertificates(new ByteArrayInputStream(pem.getBytes("UTF-8")));
	}

	/**
	 * 证书须由信任列表（PEM）中的某一证书签发
	 */
	private static X509Certificate trusted(String trust, X509Certificate cert) throws Exception {
		for (Certificate root : certs(trust)) {
			try {
				cert.verify(root.getPublicKey());
				return cert;
			} catch (GeneralSecurityException e) {
				// 不是此证书签发的，试下一个
			}
		}
		throw new Exception("证书不是受信任的证书签发的：" + cert.getSubjectX500Principal());
	}
}
