/*
 * Defines a chain of byte transforms in which each stage holds its input in data and a link to the
 * following stage. process runs transform on the stage's own data, stores the result as the next
 * stage's data and recurses, so the last stage's output is returned. Callers must set data on the
 * first stage before calling process.
 */
package app.anr;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 封装链式结构数据处理过程
 */
public abstract class ChainedTransform {
	
	public byte[] data;//源数据
	public ChainedTransform next;
	
	/**
	 * 构造无参数据处理器
	 */
	public ChainedTransform() {
		data = null;
	}
	
	/**
	 * 构造带后续处理器的数据处理器
	 */
	public ChainedTransform(ChainedTransform next) {
		data = null;
		this.next = next;
	}
	
	/**
	 * 处理数据
	 */
	public abstract byte[] transform(final byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException;
	
	/**
	 * 消耗数据的回调，默认不做处理
	 */
	public void consume(final byte[] data) {
	}
	
	public final byte[] process() throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
		byte[] result = this.transform(this.data);
		ChainedTransform next = this.next;
		if (next != null) {
			// This overwrites any data the next stage already held, so a chain gives correct
			// results only when process starts at its first stage.
			next.data = result;
			result = next.process();
		}
		return result;
	}
}
