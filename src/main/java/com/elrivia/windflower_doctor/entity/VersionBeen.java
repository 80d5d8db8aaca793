/*
 * Version check result whose data field nests another instance carrying a token, an int version
 * number and a download link.
 */
package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;

/**
 * Description：本版检测实体类
 *
 */

public class VersionBeen extends Msg implements Serializable {
	private static final long serialVersionUID = -455960993188429231L;
	public VersionBeen data;
	public String token;
	public int version;
	public String downloadUrl;
}
