/*
 * Describes a video with its author, price, play and collection counts plus download bookkeeping.
 * The same type is reused for nested single videos and for the result, channel, search and
 * favourite lists. The four String constants name play-permission outcomes, and downLoadId keys
 * stored download rows.
 */
package com.elrivia.windflower_doctor.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

import java.io.Serializable;
import java.util.List;

public class VideoBeen extends PublicMsg implements Serializable {
    private static final long serialVersionUID = -6000700650813870629L;

    /**
     * These outcome codes are the Strings "0" to "3", so they must be compared by string value,
     * not as numbers.
     */
    public static final String PASS = "0";// 可以播放
    public static final String BUYVIP = "1";// 用户播放权限,需要开通vip
    public static final String SCORENOTENOUTH = "2";// 用户积分不足
    public static final String BUYVIDEO = "3";// 用户已经开通vip,需要购买视频

    public VideoBeen data;
    public boolean isCollected;
    public String jobTitle;
    public String hospital;
    public String departments;
    public String downLoadStr;
    public String downLoadIdJson;
    public String type;
    public String point;
    public String playNum;
    public String videoUrl;
    public String orderId;
    /**
     * The xUtils annotations make this the primary key and turn off auto-increment, so a value
     * must be assigned before the row is saved.
     */
    @Id @NoAutoIncrement public long downLoadId;
    public String address;
    public List<VideoBeen> results;

    public String collectNum;
    public String favoritedId;
    public String id;
    public VideoBeen rec;
    public String createdTime;
    public String image;
    public String title;
    public String content;
    public String author;
    public String avatar;
    public List<VideoBeen> list;
    public VideoBeen video;
    public List<VideoBeen> videoList;
    public List<VideoBeen> channels;
    public List<VideoBeen> searchList;
    public List<VideoBeen> favorite;

    // 数据库
    public long size;   // 文件大小
    public long total_size; // 服务器浏览器产生的文件大小
    public String total_time;   // 总时间
    public int status;      // 下载的进度
    public int progress;
    public String role;// 区分用户角色 1 预告片 0 视频 （生成订单用到）
    public String shareurl;
}
