package com.ixdevex.uplive.live.monitor.model

/**
 * The server's "report" setting: upload interval in seconds (frequency, 0 = off), the number of
 * early points sampled at beforeFrequency, the later sampling frequency and the batch size.
 */
class LiveMonitorReportSettingInfo {
    var frequency = 0
    var beforeReport = 0
    var beforeFrequency = 0
    var afterFrequency = 0
    var reportLimit = 0
}
