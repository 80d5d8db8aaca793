/*
 * Paged container of carousel, column and message lists, with page, size, total and order as
 * Strings, nested through data.
 */
package com.elrivia.windflower_doctor.entity;

import java.util.List;

public class WomanHosptail extends Msg {

	public List<CarouselFigure> carouselFigureList;
	public List<Column> columnList;
	public String curPage;
	public WomanHosptail data;
	public List<Message> messageList;
	public String order;
	public String pageSize;
	public String total;
}
