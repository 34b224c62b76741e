package app.model;

import java.io.Serializable;

/**
 * One row of the retention list: type 0/2/4 are the day-1/3/7 heads, 1/3/5 the tasks of that day.
 */
public class GameItem implements Serializable {
    public int type;
    public String oneIcon, oneTitle, oneTime, oneMessage, oneStatus;
    public String threeIcon, threeTitle, threeTime, threeMessage, threeStatus;
    public String sevenIcon, sevenTitle, sevenTime, sevenMessage, sevenStatus;

    public int getType() { return type; }
    public String getOneIcon() { return oneIcon; }
    public String getOneTitle() { return oneTitle; }
    public String getOneTime() { return oneTime; }
    public String getOneMessage() { return oneMessage; }
    public String getOneStatus() { return oneStatus; }
    public String getThreeIcon() { return threeIcon; }
    public String getThreeTitle() { return threeTitle; }
    public String getThreeTime() { return threeTime; }
    public String getThreeMessage() { return threeMessage; }
    public String getThreeStatus() { return threeStatus; }
    public String getSevenIcon() { return sevenIcon; }
    public String getSevenTitle() { return sevenTitle; }
    public String getSevenTime() { return sevenTime; }
    public String getSevenMessage() { return sevenMessage; }
    public String getSevenStatus() { return sevenStatus; }
}
