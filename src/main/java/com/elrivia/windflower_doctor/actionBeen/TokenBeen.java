/*
 * Holds a doctor id, token and timestamp as strings, while data nests another TokenBeen as the
 * response payload.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.Msg;

/**
 * TOKEN
 * 
 */
public class TokenBeen extends Msg {

	public String doctorId;
	public String token;
	public String timestampValue;

	public TokenBeen data;

}
