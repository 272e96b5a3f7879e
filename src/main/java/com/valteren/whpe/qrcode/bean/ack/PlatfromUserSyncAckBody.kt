package com.valteren.whpe.qrcode.bean.ack

/** The reply data of the platform user sync (userSynchro). */
class PlatfromUserSyncAckBody
