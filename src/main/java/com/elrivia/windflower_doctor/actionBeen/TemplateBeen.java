/*
 * Serializable template with an id, a name and the list of AdviceBeen entries that belong to it.
 */
package com.elrivia.windflower_doctor.actionBeen;

import java.io.Serializable;
import java.util.List;

public class TemplateBeen implements Serializable {
	private static final long serialVersionUID = 9077959742375629850L;
	public String templateId;
	public String templateName;
	public List<AdviceBeen> advice;
}
