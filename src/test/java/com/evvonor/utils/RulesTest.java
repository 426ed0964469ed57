/*
 * Pins the helper utilities against JDK references. Base64Util is checked against
 * java.util.Base64, DesCipher against a JDK DES/CBC decrypt, RsaEncryptor against a fresh RSA key
 * pair, and MD5Utils against a known digest. It also fixes which entries
 * NetworkLogUtils.sortParameter, SignUtils.getParamsSign and Utils.getRoleInfo drop. The tests
 * share no state.
 */
package com.evvonor.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evvonor.bean.FRolerInfo;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The encodings and sign rules that login, pay and the event log rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void base64RoundTripsAndRejectsBadInput() {
		// Lengths 0 to 3 hit every padding case, for example "a" gives "YQ==" and "ab" gives
		// "YWI=". The last string becomes multi-byte UTF-8.
		for (String text : new String[] { "", "a", "ab", "abc", "\u00ff\u00fe token" }) {
			byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
			String encoded = Base64Util.encode(bytes);
			assertEquals(java.util.Base64.getEncoder().encodeToString(bytes), encoded);
			assertArrayEquals(bytes, Base64Util.decode(encoded));
		}
		// Each input must give null rather than throw: a length that is not a multiple of 4, a
		// character outside the alphabet, and padding before the end.
		assertNull(Base64Util.decode("abc"));
		assertNull(Base64Util.decode("ab!d"));
		assertNull(Base64Util.decode("a=bc"));
	}

	@Test
	public void desEncryptionDecryptsBackWithTheSameKey() throws Exception {
		String key = RandomUtils.getRandomString(8);
		byte[] encrypted = DesCipher.getInstance().encryptWithPassword(key, "{\"union_id\":\"9001\"}");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		// The JDK decrypt succeeds only if encryptWithPassword uses the same mode, padding, key
		// bytes and IV. Any difference makes doFinal fail or return other text.
		cipher.init(Cipher.DECRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes())),
				new IvParameterSpec(new byte[] { 0x12, 0x34, 0x56, 0x78, (byte) 0x90, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF }));
		assertEquals("{\"union_id\":\"9001\"}", new String(cipher.doFinal(encrypted)));
	}

	@Test
	public void rsaOutputDecryptsWithThePrivateKey() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		// With 1024 bits, PKCS1 padding takes at most 128 - 11 = 117 bytes of input, so the 8-byte
		// text fits.
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		// The public key goes in as Base64 of its X.509 encoding, and the result comes back as
		// Base64 text, which is why it is decoded before decrypting.
		String encrypted = RsaEncryptor.encrypt("k3yK3y12", Base64Util.encode(pair.getPublic().getEncoded()));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
		assertEquals("k3yK3y12", new String(cipher.doFinal(Base64Util.decode(encrypted)), "UTF-8"));
	}

	@Test
	public void md5SignGivesTheKnownDigest() {
		// The expected value is lowercase hex with 32 characters and no separators.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.MD5Sign("abc"));
	}

	@Test
	public void sortParameterLeavesOutSignAndEmptyValues() {
		Map<String, String> map = new HashMap<>();
		map.put("status", "a b*");
		map.put("action", "login");
		map.put("sign", "old");
		map.put("guid", "");
		map.put("role_id", null);
		map.put("union_id", "9001");
		// sign, the empty guid and the null role_id are dropped, and the rest are sorted as
		// action, status, union_id. With true, the space becomes %20 and * becomes %2A.
		// SdkServerStub signs reports over this encoded form.
		assertEquals("action=login&status=a%20b%2A&union_id=9001", NetworkLogUtils.sortParameter(map, true));
		assertEquals("action=login&status=a b*&union_id=9001", NetworkLogUtils.sortParameter(map, false));
	}

	@Test
	public void paramsSignOfOnlyEmptyValuesIsEmpty() {
		Map<String, String> map = new HashMap<>();
		// An empty map and a map holding only empty values both give the empty string.
		assertEquals("", SignUtils.getParamsSign(map));
		map.put("guid", "");
		assertEquals("", SignUtils.getParamsSign(map));
	}

	@Test
	public void roleInfoLeavesOutEmptyFields() throws Exception {
		FRolerInfo role = new FRolerInfo();
		role.setRole_Id("7");
		role.setRole_Name("");
		role.setServer_Name("S1");
		JSONObject json = new JSONObject(Utils.getRoleInfo(role));
		// The empty role name is dropped, and so are the fields never set, which leaves two keys.
		assertEquals(2, json.length());
		assertEquals("7", json.getString("role_id"));
		assertEquals("S1", json.getString("role_server_name"));
	}
}
