package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;

/**
 * Reply base of the video beans; the same fields as Msg.
 */
public class PublicMsg extends Msg implements Serializable {
	private static final long serialVersionUID = 1L;
}
