/*
 * Holds six optional bridge and callback objects that callers set through chained setters and read
 * back through matching getters. Each setter stores its argument in one private field and returns
 * this same builder, so calls can be chained in any order. There is no build step: the getters
 * read the fields directly, so a value is visible as soon as its setter runs.
 */
package com.ixdevex.uplive

import com.ixdevex.uplive.bridge.IClientReportBridge
import com.ixdevex.uplive.bridge.IDNSSwitcherBridge
import com.ixdevex.uplive.bridge.IUpGradeViewBridge
import com.ixdevex.uplive.bridge.IUpOfficialAuthViewBridge
import com.ixdevex.uplive.bridge.IUpToolBarBridge
import com.ixdevex.uplive.utils.callback.UtilsJumpCallback

class TempConfigBuilder {
    /**
     * Every field starts as null and stays null until its setter runs, so each getter can return
     * null.
     */
    private var toolbarBridgeValue: IUpToolBarBridge? = null
    private var officialAuthViewBridgeValue: IUpOfficialAuthViewBridge? = null
    private var gradeViewBridgeValue: IUpGradeViewBridge? = null
    private var dnsSwitcherBridgeValue: IDNSSwitcherBridge? = null
    private var clientReportBridgeValue: IClientReportBridge? = null
    private var utilsJumpCallbackValue: UtilsJumpCallback? = null


    fun getToolbarBridge(): IUpToolBarBridge? {
        return toolbarBridgeValue
    }

    fun getOfficialAuthViewBridge(): IUpOfficialAuthViewBridge? {
        return officialAuthViewBridgeValue
    }

    fun getGradeViewBridge(): IUpGradeViewBridge? {
        return gradeViewBridgeValue
    }

    fun getDNSSwitcherBridge(): IDNSSwitcherBridge? {
        return dnsSwitcherBridgeValue
    }

    fun getClientReportBridge(): IClientReportBridge? {
        return clientReportBridgeValue
    }

    fun getUtilsJumpCallback(): UtilsJumpCallback? {
        return utilsJumpCallbackValue
    }


    /**
     * Passing null clears a stored bridge, and the last call for a field wins.
     */
    fun setUpToolBarBridge(toolbarBridge: IUpToolBarBridge?) : TempConfigBuilder {
        this.toolbarBridgeValue = toolbarBridge
        return this
    }

    fun setOfficialAuthViewBridge(officialAuthViewBridge: IUpOfficialAuthViewBridge?) : TempConfigBuilder {
        this.officialAuthViewBridgeValue = officialAuthViewBridge
        return this
    }

    fun setGradeViewBridge(gradeViewBridge: IUpGradeViewBridge?) : TempConfigBuilder {
        this.gradeViewBridgeValue = gradeViewBridge
        return this
    }

    fun setDNSSwitcherBridge(dnsSwitcherBridge: IDNSSwitcherBridge?) : TempConfigBuilder {
        this.dnsSwitcherBridgeValue = dnsSwitcherBridge
        return this
    }

    fun setClientReportBridge(clientReportBridge: IClientReportBridge?) : TempConfigBuilder {
        this.clientReportBridgeValue = clientReportBridge
        return this
    }

    /**
     * Unlike the other setters, this one takes only a non-null callback, so the stored callback
     * cannot be reset to null through it.
     */
    fun setUtilsJumpCallback(utilsJumpCallback: UtilsJumpCallback) : TempConfigBuilder {
        this.utilsJumpCallbackValue = utilsJumpCallback
        return this
    }
}
