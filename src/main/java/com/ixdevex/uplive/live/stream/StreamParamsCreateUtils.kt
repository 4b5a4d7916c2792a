/*
 * Builds the StreamParamsModel for each streaming role: createWatch for viewing, two float
 * variants with fewer settings, and createShow for the current user's own broadcast. Each builder
 * starts from a fresh model and sets room type, live type, voice flag, beauty, hardware encoding
 * and uids. It then picks resolution, bitrate and frame-rate sets from LiveStreamConstant
 * according to the room flags. Only the watch and show builders take audio sample rate and channel
 * count from FeatureFlags.
 */
package com.ixdevex.uplive.live.stream

import com.ixdevex.pplive.stream.StreamConstants
import com.ixdevex.pplive.stream.StreamParamsModel
import com.ixdevex.uplive.live.base.LiveStreamConstant
import kotlin.jvm.JvmStatic
import unnamed.AccountUtils
import unnamed.FeatureFlags
import unnamed.LanguageUtils
import unnamed.SdkParamsUtil

object StreamParamsCreateUtils {


    @JvmStatic
    fun createWatch(isMultiLiveRoom: Boolean, liveType: Int, isVoiceLive: Boolean, isBcLive: Boolean, isSilverGameLive: Boolean, isOnlyWatchAnchor: Boolean, anchorUid: Long,isAnchorSeatControl:Boolean): StreamParamsModel {
        val params = StreamParamsModel().apply {
            this.setRoomType(if (isMultiLiveRoom) 1 else 0)
            this.setLiveType(liveType)
            this.setVoiceFlag(isVoiceLive)
            this.setOpenBeautity(true)
            this.setHardwareEncode(FeatureFlags.hardwareEncode())
            // The viewer's own uid goes in uid, while anchorUid names the anchor being watched.
            this.setUid(AccountUtils.currentUserUid())
            this.setAnchorUid(anchorUid)

            this.setAudioSampleRate(FeatureFlags.audioSampleRate)
            this.setAudioChannelCount(FeatureFlags.audioChannelCount)
            // More than one channel doubles the base rate, so 2 channels set
            // StreamConstants.AUDIO_BIT_RATE * 2, while mono sets no audio bitrate here.
            if (this.audioChannelCount > 1) {
                this.setAudioBitRate(StreamConstants.AUDIO_BIT_RATE * 2)
            }

            // 先按 PK 配置设置，随后被连麦配置覆盖
            val pipPk = LiveStreamConstant.configWhenPK
            this.setWidth(pipPk.resolutionX)
            this.setHeight(pipPk.resolutionY)
            this.setVideoBitRate(pipPk.bitRate)

            // Flags are tested in order, so a multi-person room uses configWhenGirdGuest even when
            // isBcLive or isSilverGameLive is also true, and BC outranks silver game.
            val gird = if (isMultiLiveRoom) {
                LiveStreamConstant.configWhenGirdGuest
            } else if (isBcLive){
                LiveStreamConstant.configBcGuest
            }else if (isSilverGameLive){
                LiveStreamConstant.configSilverGameGuest
            }else{
                LiveStreamConstant.configWhenGuest
            }

            this.setConferenceWidth(gird.resolutionX)
            this.setConferenceHeight(gird.resolutionY)
            this.setConferenceVideoBitRate(gird.bitRate)

            // These calls replace the PK values set above, so the main size and bitrate equal the
            // chosen guest set, which is also the only source of the frame rate.
            this.setWidth(gird.resolutionX)
            this.setHeight(gird.resolutionY)
            this.setVideoBitRate(gird.bitRate)
            this.setVideoFPS(gird.frameNum)

            // Watching only the anchor forces voice mode whatever isVoiceLive says, and uses the
            // anchor's uid, as text, as the video uid.
            if (isOnlyWatchAnchor) {
                this.isVoiceFlag = true//纯语音
                this.setVideoUid(anchorUid.toString())
            }

            this.setAnchorSeatControl(isAnchorSeatControl)
        }

        return params
    }

    @JvmStatic
    fun createFloatPkWatch(liveType: Int, anchorUid: Long, isVoiceFlag: Boolean): StreamParamsModel {
        // Leaves beauty off and sets no resolution, bitrate or audio values, unlike createWatch,
        // and room type is always 0.
        return StreamParamsModel().apply {
            this.setRoomType(0)
            this.setLiveType(liveType)
            this.setVoiceFlag(isVoiceFlag)
            this.setOpenBeautity(false)
            this.setHardwareEncode(FeatureFlags.hardwareEncode())
            this.setUid(AccountUtils.currentUserUid())
            this.setAnchorUid(anchorUid)
        }
    }

    @JvmStatic
    fun createFloatConferenceWatch(): StreamParamsModel {
        val params = StreamParamsModel().apply {
            this.setRoomType(0)
            // Reads the room from FeatureFlags.liveInfo rather than from arguments, and live type
            // falls back to 60 when sdkParams or its liveType is null.
            this.setLiveType(FeatureFlags.liveInfo.sdkParams?.liveType?:60)
            this.setVoiceFlag(FeatureFlags.liveInfo.isVoiceFlag)
            this.setOpenBeautity(true)
            this.setHardwareEncode(FeatureFlags.hardwareEncode())
            this.setUid(AccountUtils.currentUserUid())
            this.setAnchorUid(FeatureFlags.liveInfo.anchorId)
        }
        return params
    }

    @JvmStatic
    fun createShow(isMultiLiveRoom: Boolean, isVoiceLive: Boolean, isHd: Boolean, isAvatarLive: Boolean,
                   isBCLive: Boolean, isSilverGameLive: Boolean, isCustomParams: Boolean, liveType: Int,
                   customResolution: Int, customFps: Int, customBitrate: Int, isAnchorSeatControl: Boolean): StreamParamsModel {
        val params = StreamParamsModel().apply {
            this.setOpenBeautity(true)
            this.setHardwareEncode(FeatureFlags.hardwareEncode())
            this.setTargetLanguages(LanguageUtils.targetLanguages())
            this.setVoiceFlag(isVoiceLive)//纯语音
            // The broadcaster is the current user, so both the anchor uid here and the uid set
            // below take currentUserUid.
            this.setAnchorUid(AccountUtils.currentUserUid())//uid

            this.setRoomType(if (isMultiLiveRoom) 1 else 0)
            this.setLiveType(liveType)

            this.setAudioSampleRate(FeatureFlags.audioSampleRate)
            this.setAudioChannelCount(FeatureFlags.audioChannelCount)
            if (this.audioChannelCount > 1) {
                this.setAudioBitRate(StreamConstants.AUDIO_BIT_RATE * 2)
            }
            this.setUseDymanicBitrate(true)

            // Avatar live overrides every other flag: configAvatar sizes the stream, voice mode is
            // forced on, and this branch sets no frame rate or conference values.
            if (isAvatarLive) {
                val avatarLive = LiveStreamConstant.configAvatar
                this.setWidth(avatarLive.resolutionX)
                this.setHeight(avatarLive.resolutionY)
                this.setVideoBitRate(avatarLive.bitRate)
                this.isVoiceFlag = true
                // The anchor video uid is attached unless SdkParamsUtil reports liveType as one of
                // its special types.
                if (!SdkParamsUtil.isSpecialLiveType(liveType) && !SdkParamsUtil.isOtherSpecialLiveType(liveType)) {
                    this.setVideoUid(AccountUtils.anchorVideoUid())
                }
            } else {
                if (!isMultiLiveRoom) {
                    // On the preset path, isHd picks the HD or normal set, and within each BC
                    // outranks silver game. For example, isHd true with isBCLive false and
                    // isSilverGameLive true gives configSilverGameHd.
                    if (!isCustomParams) {
                        val bcHd = if (isHd) {
                            if (isBCLive) {
                                LiveStreamConstant.configBcHD
                            } else if (isSilverGameLive) {
                                LiveStreamConstant.configSilverGameHd
                            } else {
                                LiveStreamConstant.configWhenHd
                            }
                        } else {
                            if (isBCLive) {
                                LiveStreamConstant.configBcNormal
                            } else if (isSilverGameLive) {
                                LiveStreamConstant.configSilverGameNormal
                            } else {
                                LiveStreamConstant.configWhenNormal
                            }
                        }
                        this.setWidth(bcHd.resolutionX)
                        this.setHeight(bcHd.resolutionY)
                        this.setVideoBitRate(bcHd.bitRate)
                        this.setVideoFPS(bcHd.frameNum)

                        val bcGuest = if (isBCLive) {
                            LiveStreamConstant.configBcGuest
                        } else if (isSilverGameLive) {
                            LiveStreamConstant.configSilverGameGuest
                        } else {
                            LiveStreamConstant.configWhenGuest
                        }
                        this.setConferenceWidth(bcGuest.resolutionX)
                        this.setConferenceHeight(bcGuest.resolutionY)
                        this.setConferenceVideoBitRate(bcGuest.bitRate)
                    } else {
                        // The custom path passes a single resolution value for both main and
                        // conference video instead of width and height, and uses one bitrate for
                        // both.
                        this.setResolution(customResolution)
                        this.setConferenceVideoResolution(customResolution)
                        this.setVideoFPS(customFps)
                        this.setVideoBitRate(customBitrate)
                        this.setConferenceVideoBitRate(customBitrate)
                    }
                } else {
                    // A multi-person broadcaster uses configWhenGird for both main and conference
                    // video, and no frame rate is set on this path.
                    val gird = LiveStreamConstant.configWhenGird
                    this.setConferenceWidth(gird.resolutionX)
                    this.setConferenceHeight(gird.resolutionY)
                    this.setConferenceVideoBitRate(gird.bitRate)

                    this.setWidth(gird.resolutionX)
                    this.setHeight(gird.resolutionY)
                    this.setVideoBitRate(gird.bitRate)
                }
            }

            // PK size and bitrate come from configWhenPK on every path, including avatar and
            // custom.
            val pk = LiveStreamConstant.configWhenPK
            this.setPkWidth(pk.resolutionX)
            this.setPkHeight(pk.resolutionY)
            this.setPkVideoBitRate(pk.bitRate)

            this.setUid(AccountUtils.currentUserUid())


            this.setAnchorSeatControl(isAnchorSeatControl)
        }
        return params
    }

}
