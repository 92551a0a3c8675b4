package com.allavia.wxkeyboad.event;

/**
 * 领取邀请奖励成功
 */
public class InviteRewardEvent {
}
