/*
 * Holds one message as an immutable value: subject and body, coupon, video and read flags, send
 * time, and separate texts for social and mail channels.
 */
package net.brivivan.mirror.model

/**
 * Flags and send_time stay raw Strings; only img_url, youtube_flg and youtube_url accept null.
 */
data class  Message (val message_id: String, val message_subject: String ,
                     val message_body: String,val img_url: String?,val coupon_flg: String,
                     val coupon_url: String,val youtube_flg: String?,
                     val youtube_url:String?,val read_flg:String,
                     val send_time: String,val facebook_body:String,
                     val facebook_url: String,val facebook_img: String,
                     val intro_facebook: String, val twiter_body: String,
                     val line_body: String, val mail_subject: String,
                     val mail_body: String)
