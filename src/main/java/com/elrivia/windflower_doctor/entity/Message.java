package com.elrivia.windflower_doctor.entity;

/**
 * Only messageType is numeric. Every other field, including times and isReaded, is a string as
 * received.
 */
public class Message extends WomanHosptailBeen {
	public String isReaded;
	public String receiverName;//	信息接收者姓名
	public String senderType;//	信息发送者类型
	public String senderName;//	信息发送者名字
	public String messageFrom;//	发送源
	public String readtime;//	阅读时间
	public String senderImage;//	发送者图片
	public String createtimeStr;//	创建时间Str
	public String messageTo;//	信息发送到
	public String endTime;
	public String messageUrl;//	消息跳转链接
	public String createtime;
	public String messageTitle;//	消息标题
	public String timeTime;
	public String role;
	public String systemMessageType;//	系统消息类型
	public String playNum;
	public String beginTime;//	开始时间
	public String receiverType;//	信息接收者类型
	public String point;//	积分
	public String messageContent;//	消息内容
	public String receiverImage;//	信息接收图片
	public String messageId;//	消息id
	public String objectId;//	跳转id
	public String objectContent;//	跳转内容
	public String messageTheme;//	消息主题
	public String messageImages;//			消息图片 
	public int messageType;//		消息类型
}
