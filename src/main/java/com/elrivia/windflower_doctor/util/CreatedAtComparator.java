/*
 * Orders ShitBeen items by creation time, newest first: the arguments are compared in reverse, so
 * a createdAt of 200 sorts before 100.
 */
package com.elrivia.windflower_doctor.util;

import com.elrivia.windflower_doctor.entity.ShitBeen;

import java.util.Comparator;

/**
 * 按创建时间排序的比较器
 */
public class CreatedAtComparator implements Comparator<ShitBeen> {
	@Override
	public int compare(ShitBeen lhs, ShitBeen rhs) {
		return Long.valueOf(rhs.getCreatedAt()).compareTo(Long.valueOf(lhs.getCreatedAt()));
	}
}
