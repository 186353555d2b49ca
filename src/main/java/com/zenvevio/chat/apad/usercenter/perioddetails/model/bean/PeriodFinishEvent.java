package com.zenvevio.chat.apad.usercenter.perioddetails.model.bean;

/**
 * Posted when the period-details page closes, so the course manager shows itself again.
 */
public class PeriodFinishEvent {
}
