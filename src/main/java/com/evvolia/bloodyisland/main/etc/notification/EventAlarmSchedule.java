/*
 * Holds the four daily event slots (hours, minutes and ids shared with the alarm scheduler and
 * receiver) and, when checked during a slot's hour, adds that slot's mails once. The once-only
 * state of each slot is a GameData flag keyed by its ALARM_IDS entry: checkAndSchedule sets it
 * after adding mails, clear frees slots whose hour is not the current one, and resetAll frees all
 * four. The constructor captures the flag table and mail handler, and release drops them, so no
 * other method may run after release.
 */
package com.evvolia.bloodyisland.main.etc.notification;

import com.app.util.DateUtil;
import com.engine.logic.base.game.data.FlagTable;
import com.engine.play.model.data.GameData;
import com.game.logic.model.data.mail.MailHandler;

public class EventAlarmSchedule {

    public static final int[] HOURS = {9, 12, 18, 20};
    public static final int[] MINUTES = {0, 0, 0, 0};
    /**
     * Used both as flag-table keys and as PendingIntent request codes; the values are 0, 1, 2 and
     * 4, and scheduleAlarms switches on exactly these.
     */
    public static final int[] ALARM_IDS = new int[] {
            0x00,   // 오전 9:00
            0x01,   // 오후 12:00
            0x02,   // 오후 6:00
            0x04    // 오후 8:00
    };

    private FlagTable dataStore;
    private MailHandler alarmScheduler;

    /**
     * GameData must already hold its flag table and mail handler.
     */
    public EventAlarmSchedule() {
        GameData core = GameData.getInstance();
        dataStore = core.getFlagTable();
        alarmScheduler = core.getMailHandler();
    }

    public void release() {
        dataStore = null;
        alarmScheduler = null;
    }

    public void checkAndSchedule() {
        int nowHour = DateUtil.getHour(System.currentTimeMillis());
        for (int i = 0; i < HOURS.length; ++i) {
            if (nowHour == HOURS[i]) {
                // The flag stops a second round of mails when checked again in the same hour, e.g.
                // at 12:05 and again at 12:40.
                if (dataStore.isSet(ALARM_IDS[i]) == false) {
                    // 아직 예약 안되었으닝까
                    scheduleAlarms(ALARM_IDS[i]);
                    dataStore.set(ALARM_IDS[i], true);
                }
            }
        }
    }

    /**
     * Each known id makes the same three addMail calls; an id outside ALARM_IDS matches no case
     * and adds nothing.
     */
    public void scheduleAlarms(int id) {
        switch (id) {
            case 0x00: {
                alarmScheduler.addMail(3, 1000, 9, 172800000L);
                alarmScheduler.addMail(6, 1, 9, 172800000L);
                alarmScheduler.addMail(4, 3, 9, 172800000L);
                break;
            }
            case 0x01: {
                alarmScheduler.addMail(3, 1000, 9, 172800000L);
                alarmScheduler.addMail(6, 1, 9, 172800000L);
                alarmScheduler.addMail(4, 3, 9, 172800000L);
                break;
            }
            case 0x02: {
                alarmScheduler.addMail(3, 1000, 9, 172800000L);
                alarmScheduler.addMail(6, 1, 9, 172800000L);
                alarmScheduler.addMail(4, 3, 9, 172800000L);
                break;
            }
            case 0x04: {
                alarmScheduler.addMail(3, 1000, 9, 172800000L);
                alarmScheduler.addMail(6, 1, 9, 172800000L);
                alarmScheduler.addMail(4, 3, 9, 172800000L);
                break;
            }
        }
    }

    public void resetAll() {
        for (int i = 0; i < ALARM_IDS.length; ++i) {
            dataStore.set(ALARM_IDS[i], false);
        }
    }

    /**
     * Frees the slots whose hour is over, so each slot can add its mails again on its next hour;
     * the slot of the current hour keeps its flag and adds nothing twice.
     */
    public void clear() {
        int nowHour = DateUtil.getHour(System.currentTimeMillis());
        for (int i = 0; i < HOURS.length; ++i) {
            if (nowHour != HOURS[i])
                dataStore.set(ALARM_IDS[i], false);
        }
    }
}
