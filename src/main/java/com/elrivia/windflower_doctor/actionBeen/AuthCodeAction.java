/*
 * Adds no fields to Msg, so a response parsed into it carries only what Msg holds.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.Msg;

/**
 * 验证码
 * 
 */
public class AuthCodeAction extends Msg {
	private static final long serialVersionUID = -4691298725459224945L;
}
