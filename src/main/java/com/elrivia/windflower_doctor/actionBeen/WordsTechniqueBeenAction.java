/*
 * Extends Msg with a list of WordsTechniqueBeen entries held in data.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.entity.WordsTechniqueBeen;

import java.util.List;

public class WordsTechniqueBeenAction extends Msg {
	public List<WordsTechniqueBeen> data;
}
