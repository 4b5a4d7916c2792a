package com.ixdevex.uplive.sharkhome.model

/**
 * 更新游戏资源信息
 */
data class GameResourceUpdateModel(

    /**
     * gameid
     */
    var gameId:Int= 0,
    /**
     * 游戏apk版本
     */
    var appVersion:Int= 0,


    /**
     * 资源版本
     */
    var buildVersion:Int= 0,

    /**
     * md5
     */
    var md5:String="",

    /**
     * 资源包url
     */
    var zip:String="",

    /**
     * 更新日志
     */
    var note:String="",

    /**
     * 强制更新
     */
    var mandatoryUpgrade:Int= 0
)
