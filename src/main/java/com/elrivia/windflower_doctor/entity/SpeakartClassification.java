/*
 * Groups SpeakartBeen items under an id and name, while the data list holds more classifications,
 * so one type serves as both list and entry.
 */
package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;
import java.util.List;

public class SpeakartClassification extends Msg implements Serializable{

	private static final long serialVersionUID = 2346162415029840167L;
	public String id;
	public String name;
	public String num;
	public List<SpeakartBeen> speakArts;
	public List<SpeakartClassification> data;

}
