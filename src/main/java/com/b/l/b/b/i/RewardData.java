package com.b.l.b.b.i;

import com.app.sprite.DataBuffer;
import com.b.d.Releasable;
import com.app.util.Log2;

/**
 * 보상관련 정보
 */
public class RewardData extends Releasable {    
    /**
     * Serialization buffer. release() drops it, and toBytes recreates it when needed.
     */
    private DataBuffer buffer;
    
    private int rewardType;            //보상 종류    
    //아이템 보상시 타입지정
    private int rewardCardType;        //아이템 타입
    private int rewardCardClassLevel;//업그레이드한 클래스 레벨
    private int rewardCardLevel;    //업그레이드한 카드 레벨
    private int rewardCount;        //보상 갯수
    
    //기본 생성자
    public RewardData() {
        init(0,0,0,0,0);
    }    
    
    //보상 종류와 갯수 지정
    public RewardData(int type, int count) {
        init(type, count, 0,0,0);
    }
    
    //보상 종류, 갯수와 카드 정보 지정
    public RewardData(int rewardType, int rewardCount, int itemType, int itemClassLevel, int itemLevel) {
        init(rewardType, rewardCount, itemType, itemClassLevel, itemLevel);
    }
    
    public void init(int rewardType, int rewardCount, int cardType, int cardClassLevel, int cardLevel) {
        this.rewardType = rewardType;                
        this.rewardCount = rewardCount;
        //아이템 관련 지정
        this.rewardCardType = cardType; //보상 카드 아이템 인덱스
        this.rewardCardClassLevel = cardClassLevel; //클래스 레벨 
        this.rewardCardLevel = cardLevel;            //카드 레벨
        
        // 1*4 + 4*4 = 20 bytes, room for the five ints toBytes writes. Every init call allocates a
        // new buffer.
        buffer = new DataBuffer(1*4 + 4*4);
        
    }
    
    @Override
    public void release() {
        // The null check lets release() run more than once.
        if(buffer != null) {    
            buffer.release();
            buffer = null;
        }
    }
    
    //한개 선택한 보상의 종류
    public int getRewardType () {
        return rewardType;
    }
    
    //한개 지정한 보상의 갯수
    public int getRewardCount () {
        return rewardCount;
    }

    //한개 선택한 보상의 카드 타입
    public int getRewardCardType () {
        return rewardCardType;
    }

    //한개 업그레이드 할 클래스 레벨
    public int getRewardCardClassLevel () {
        return rewardCardClassLevel;
    }

    //한개 업그레이드 할 레벨
    public int getRewardCardLevel () {
        return rewardCardLevel;
    }
    
  //직렬화---------------------------------------------------------------------------------
    
    //바이트 배열로 변환
    public byte[] toBytes() {
        
        // Recreated here if release() dropped it.
        if (buffer == null)
            buffer = new DataBuffer(1*4 + 4*4);        
        
        logValues("RewardData");
        
        // Write order must match fromBytes: type, count, card type, class level, card level.
        buffer.writeInt(rewardType);
        buffer.writeInt(rewardCount);
        buffer.writeInt(rewardCardType);
        buffer.writeInt(rewardCardClassLevel);
        buffer.writeInt(rewardCardLevel);
        
        return buffer.getData();
        
    }
    
    //바이트 배열에서 읽기
    public void fromBytes(byte[] bytes) {
        
        // This local buffer shadows the field, so the serialization buffer is left untouched.
        DataBuffer buffer = new DataBuffer(bytes);                        
                
        rewardType = buffer.readInt();
        rewardCount = buffer.readInt();
        rewardCardType = buffer.readInt();
        rewardCardClassLevel = buffer.readInt();
        rewardCardLevel = buffer.readInt();
        
        buffer.release();
        
    }

    /**
     * Logs all five fields under the given tag. toBytes calls it on every serialization.
     */
    public void logValues(String tag) {
        Log2.log(tag, "0521 iRewardType = " + rewardType);        
        Log2.log(tag, "0521 iRewardCount = " + rewardCount);        
        Log2.log(tag, "0521 iRewardCardType = " + rewardCardType);
        Log2.log(tag, "0521 iRewardCardClassLevel = " + rewardCardClassLevel);
        Log2.log(tag, "0521 iRewardCardLevel = " + rewardCardLevel);
    }

}
