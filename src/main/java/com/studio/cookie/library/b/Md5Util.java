package com.studio.cookie.library.b;

import java.security.MessageDigest;

public class Md5Util
{

	private static MessageDigest digest = null;

	// create instance for Digest
	static
	{
		try
		{
			digest = MessageDigest.getInstance("MD5");
		} catch (Exception e)
		{
			System.out.println(e.getMessage());
		}
	}

	/**
	 * @param srcStr
	 * the source string(need to encode)
	 * @return encoded string
	 */
	public static String md5(String srcStr)
	{
		byte[] bytes = digest.digest(srcStr.getBytes());
		StringBuilder pwd = new StringBuilder(40);
		for (byte s : bytes)
		{
			// Bytes below 0x10 get a leading zero, e.g. 0x0a becomes "0a", so every byte adds two
			// characters and the result is 32 hex characters long.
			if ((s & 0xff) >> 4 == 0)
				pwd.append("0").append(Integer.toHexString(s & 0xff));
			else
				pwd.append(Integer.toHexString(s & 0xff));
		}
		return pwd.toString();
	}
}
