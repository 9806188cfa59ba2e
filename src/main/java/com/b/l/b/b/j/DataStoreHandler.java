package com.b.l.b.b.j;

import android.app.Activity;

import app.games.BytesPairCallback;
import app.games.GamesManager;
import app.games.IntCallback;

import com.app.sprite.DataBuffer;
import com.b.c.BlockCipher;
import com.app.util.HitTest;
import com.engine.play.model.data.GameData;
import com.app.util.Log2;
import com.c.b.d.FileStorage;

/**
 * Load 및 Save 시 처리를 하기 위함.
 *
 * {@link #load(LoadCallback)}
 */
public class DataStoreHandler implements BytesPairCallback, IntCallback {

    // 저장 데이터 헤더에 기록되는 세이브 번호
    private static long save_number;

    // 사본 저장 파일명 지정. 각 slot 마다 별도의 파일로 저장한다.
    private final String filePrefix = "bi_";
    /**
     * Slot files are named prefix + player id + "_" + slot + suffix. findLatestPlayerId cuts ids
     * back out using this layout.
     */
    private final String fileSuffix = ".sav";

    // 마지막 로그인 id 저장 파일명 지정
    private final String lastLoginFileName = "bi_logid.dat";

    /**
     * Shared instance. Only init() sets the Activity, and only when no instance exists yet.
     */
    private static DataStoreHandler instance;
    private LoadCallback loadCallback;
    private SaveCallback saveCallback;
    private Activity activity;
    private GamesManager signInManager;
    private String lastLoginId;

    private DataStoreHandler() {
    }
    
    private DataStoreHandler(Activity activity) {
        this.activity = activity;
    }
    
    // 클래스 내 변수를 release 처리
    private void clearState() {
        activity = null;
        signInManager = null;
        saveCallback = null;
        loadCallback = null;
        lastLoginId = null;
        Log2.log("DataStoreHandler", "test release()");

    }

    // Activity를 지정하여 인스턴스 생성
    public static void init(Activity activity) {
        FileStorage.init(activity);
        // Does nothing if getInstance() already created an instance, which then keeps a null
        // Activity.
        if (instance == null)
            instance = new DataStoreHandler(activity);
    }

    // 인스턴스 가져옴
    public static DataStoreHandler getInstance() {
        if (instance == null)
            instance = new DataStoreHandler();
        return instance;
    }
    
    // 인스턴스를 해제하고 세이브 번호와 변수들을 초기화
    public void reset() {
        // Drops the shared instance, so the next getInstance() builds one without an Activity
        // unless init() runs first.
        instance = null;
        save_number = 0;
        clearState();
    }

    // SaveNumber를 0으로 reset
    public static void resetSaveNumber() {
        save_number = 0L;
    }

    // 파일 이름을 만들어 return 한다.
    public String buildFileName(String playerId, int slot) {
        // Example: playerId "abc" and slot 2 give "bi_abc_2.sav".
        return String.format("%s%s_%d%s", filePrefix, playerId, slot, fileSuffix);
    }

    // 로그인한 플레이어의 fileName을 생성하여 전달한다. 미로그인 상태면 null
    private String fileNameForSlot(int slot) {
        signInManager = GamesManager.getExistingInstance();
        if (signInManager.isSignedIn()) {
            return buildFileName(signInManager.getPlayerId(), slot);
        } else {
            return null;
        }
    }

    // 현재 게임 데이터를 버퍼에 기록 후 패키징하여 return 한다.
    public synchronized byte[] readSaveFile(String fileName) {
        GameData gameData = GameData.getInstance();
        gameData.setFileName(fileName);
        if (gameData != null) {
            // A size of 0 or less yields null instead of a package.
            int size = gameData.getDataSize();
            if (size > 0) {
                DataBuffer buff = new DataBuffer(size);
                gameData.writeTo(buff);
                return packSaveData(buff);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    // buff 내용을 게임 데이터에 반영하고, 실패하면 save_number를 0으로 reset하고 buff를 초기화한다.
    public static boolean writeBuffer(byte[] buff, int size) {
        // Reset first so a null or empty buffer leaves the counter at 0. On success,
        // unpackSaveData sets it from the header.
        resetSaveNumber();
        GameData gameData = GameData.getInstance();

        // GameData is cleared even when buff is null or empty, so it never keeps the previous
        // contents.
        gameData.clear();
        boolean result = false;
        if (buff != null && size > 0) {
            DataBuffer dbuff = unpackSaveData(buff);
            result = gameData.readFrom(dbuff);
            if (!result) {
                // 실패 시 버퍼를 초기화한다.
                resetSaveNumber();
                Log2.log("DataStoreHandler", "buff 초기화");
                // Zeroes the caller's array in place, so its bytes are gone afterwards.
                HitTest.fill(buff, 0, 0, size);
            }
        }
        return result;
    }

    // saveNumber 헤더와 암호화된 저장데이터를 함께 패키징한다.
    public byte[] packSaveData(DataBuffer db) {
        // 1. header를 long으로 생성.
        byte[] h = new byte[8];
        // Each package bumps the shared counter. After loading a file numbered 7, the next save is
        // stamped 8.
        save_number += 1;
        // Layout: bytes 0-7 hold the save number and the encrypted payload follows. A 100-byte
        // payload gives a 108-byte package.
        HitTest.writeLong(h, save_number, 0);
        Log2.log("DataStoreHandler", "setPackage() lSaveNumber = " + save_number);

        // 2. 실제 저장데이터 암호화
        byte[] enc = BlockCipher.encrypt(db.getData()); //enc는 encryptedData를 의미

        // 3. header와 암호화 데이터를 합칠 배열 생성.
        int sLen = h.length + enc.length;
        byte[] rData = new byte[sLen];

        // 4. header 뒤에 암호화 데이터를 이어서 기록.
        HitTest.copy(rData, 0, h, 0, h.length);
        HitTest.copy(rData, h.length, enc, 0, enc.length);

        return rData;
    }

    // header에서 saveNumber를 읽고 나머지 데이터를 복호화한다.
    public static DataBuffer unpackSaveData(byte[] data) {
        // A package shorter than its 8-byte header is broken and gives null.
        if (data == null || data.length < 8)
            return null;
        DataBuffer rBuff = null;
        // The shared counter takes the file's number, so later saves continue from it.
        long sNum = HitTest.readLong(data, 0);
        save_number = sNum;
        byte[] encrypted = new byte[data.length - 8];
        HitTest.copy(encrypted, 0, data, 8, data.length - 8);
        // A decrypt failure is swallowed and the result stays null.
        try {
            rBuff = new DataBuffer(BlockCipher.decrypt(encrypted));
        } catch (Exception e) {
        }
        return rBuff;
    }

    // 데이터 header에서 세이브 번호를 읽는다.
    public static long readSaveNumber(byte[] data) {
        // Missing data, or data shorter than the header, counts as save number 0.
        if (data == null || data.length < 8)
            return 0L;
        return HitTest.readLong(data, 0);
    }

    // 파일로 저장
    public static void writeFile(String fileName, byte[] data, int size) {
        Log2.log("DataStoreHandler", "saveFile() : file_name = " + fileName);
        FileStorage.write(fileName, data, size);
    }

    // 주어진 파일명의 파일을 읽는다.
    public static byte[] readFile(String fileName) {
        byte[] data = null;
        int len = FileStorage.getLength(fileName);
        // A missing or empty file gives null, not an empty array.
        if (len > 0) {
            data = new byte[len];
            FileStorage.read(fileName, data, len);
        }
        return data;
    }

    // 로컬 세이브 파일 중 우선 순위가 가장 높은 파일의 player id를 찾는다.
    private String findLatestPlayerId(Activity activity) {
        // -1 means no slot file was chosen.
        int max_index = -1;

        // comparePriority overwrites GameData and the save number, so both are kept and put back.
        GameData gameData = GameData.getInstance();
        DataBuffer kept = new DataBuffer(gameData.getDataSize());
        gameData.writeTo(kept);
        long kept_number = save_number;

        // Local Compare
        int file_count = FileStorage.countFiles(activity, filePrefix, fileSuffix);
        byte[][] buffer = new byte[file_count][];
        String[] file_name = new String[file_count];

        if (file_count > 0) {

            for (int i = 0; i < file_count; i++) {
                file_name[i] = FileStorage.getFileName(activity, filePrefix, fileSuffix, i);
                buffer[i] = readFile(file_name[i]);
                Log2.log("DataStoreHandler", "i = " + i + ", file_name = " + file_name[i]);
            }

            // Local Compare
            Log2.log("DataStoreHandler", "Local Compare");
            byte[] o_buffer = null;

            // A file replaces the current best unless the best is strictly ahead, so among equal
            // files the later one wins.
            for (int i = 0; i < file_count; i++) {
                int priority = comparePriority(o_buffer, buffer[i]);
                if (priority == 2) {
                    max_index = i;
                    o_buffer = buffer[i];
                }
            }
            gameData.readFrom(new DataBuffer(kept.getData()));
            save_number = kept_number;
        } else {
            max_index = -1;
        }

        Log2.log("DataStoreHandler", "max_index = " + max_index);

        // 파일명에서 prefix와 "_슬롯번호" + suffix 부분을 제외하여 player id를 얻는다.
        String player_id = null;
        if (max_index != -1) {
            int file_length = file_name[max_index].length();
            // Cuts the prefix and the trailing 6 characters such as "_1.sav", so a one-digit slot
            // is assumed. "bi_abc_1.sav" gives "abc".
            player_id = file_name[max_index].substring(filePrefix.length(), file_length - 6);
            Log2.log("DataStoreHandler", "select_file_name = " + file_name[max_index] + ", player_id = " + player_id);
        }

        return player_id;
    }

    // 저장할 파일을 선정하여 현재 데이터를 기록
    private void chooseSaveFile(Activity activity) {
    	signInManager = GamesManager.getExistingInstance();
        // 1. 저장시 file_name1, file_name2 지정
        String file_name1 = null;
        String file_name2 = null;
        if (signInManager.isSignedIn()) {
            // 저장 조건 1 : 플레이 서비스 로그인 상태
            Log2.log("DataStoreHandler", "SignIn 상태에서 저장");
            file_name1 = fileNameForSlot(1);
            file_name2 = fileNameForSlot(2);
        } else {
            //플레이 서비스 미로그인 상태
            Log2.log("DataStoreHandler", "SignOut 상태에서 저장");

            // last_login_id
            String player_id = getLastLoginId();

            Log2.log("DataStoreHandler", "player_id = " + player_id);

            // With no stored id, the best local file decides the id, and it is stored for later
            // calls.
            if (player_id == null) {
                player_id = findLatestPlayerId(activity);
                if (player_id != null)
                    saveLastLoginId(player_id);
            }

            if (player_id != null) {
                // 플레이 서비스 미사용상태 파일명 생성
                file_name1 = buildFileName(player_id, 1);
                file_name2 = buildFileName(player_id, 2);
            }

        }

        // 2. 저장 필요 파일 선정
        Log2.log("DataStoreHandler", "file1 = " + file_name1 + ", file2 = " + file_name2);
        String file_name = null;
        // Without a player id, the data goes to the shared fallback file "unknown_bi.sav".
        if (file_name1 == null && file_name2 == null) {
            // 2-1. 파일이름 2개 미존재 - > unknown_bi.sav 파일에 저장
            file_name = "unknown_bi.sav";
        } else if (file_name1 != null && file_name2 == null) {
            // 2-2. file_name1만 존재-> file_name1 파일에 저장
            file_name = file_name1;
        } else if (file_name1 == null && file_name2 != null) {
            // 2-3. file_name2만 존재 -> file_name2 파일에 저장
            file_name = file_name2;
        } else if (file_name1 != null && file_name2 != null) {
            // 2-4. 파일이름 2개 모두 존재 -> 기존 파일 버전을 비교하여 덮어 씌울 파일 판단
            int len1 = FileStorage.getLength(file_name1);
            int len2 = FileStorage.getLength(file_name2);
            Log2.log("DataStoreHandler", "len1 = " + len1 + ", len2 = " + len2);
            // The two slots alternate: the one with the lower save number is overwritten, so the
            // newest existing save is kept. Example: 5 vs 4 writes slot 2, and a tie also writes
            // slot 2.
            if (len1 > 0 && len2 > 0) {
                // 2-4-a. file_name1 , file_name2 모두 존재 및 sav 파일도 정상
                long l1 = readSaveNumber(readFile(file_name1));
                long l2 = readSaveNumber(readFile(file_name2));
                Log2.log("DataStoreHandler", "file_name = " + file_name1 + ", version = " + l1);
                Log2.log("DataStoreHandler", "file_name = " + file_name2 + ", version = " + l2);
                if (l1 >= l2) {
                    // file_name1의 버전이 같거나 크면 file_name2에 저장
                    file_name = file_name2;
                } else {
                    file_name = file_name1;
                }
            } else if (len1 > 0) {
                // 2-4-b. file_name1 만 존재
                file_name = file_name2;
            } else {
                // 2-4-c. file_name1 미존재
                file_name = file_name1;
            }
        }
        Log2.log("DataStoreHandler", "file_name = " + file_name);

        if (file_name != null) {// 파일명의 값이 존재하는 경우 해당 파일에 메모리 데이터 기록
            // 3. 파일 기록
            Log2.log("DataStoreHandler", "save() file_name = " + file_name);
            // readSaveFile packs the current GameData and increments the save number. The file is
            // deleted before writing.
            byte[] reBuffer = readSaveFile(file_name);
            if (reBuffer != null) {
                FileStorage.delete(file_name);
                writeFile(file_name, reBuffer, reBuffer.length);
            }
        }

    }

    // 1. 로컬 저장 후 로그인 상태이면 스냅샷 세이브 요청
    // 미로그인 상태이면 saveCallback에 onSaved(1) 호출
    public void save(SaveCallback callback) {
        Log2.log("DataStoreHandler", "save()");
        this.saveCallback = callback;
        signInManager = GamesManager.getExistingInstance();
        // The local file is written first. The snapshot save follows only when signed in.
        chooseSaveFile(activity);
        
        // The snapshot result comes back through onStatus.
        if (signInManager != null && signInManager.isSignedIn())
            signInManager.saveSnapshot(this);
        else if (saveCallback != null)
            saveCallback.onSaved(1);
    }

    // 2. 스냅샷 세이브 결과를 saveCallback에 전달
    @Override
    public void onStatus(int flag) {
        // Only save results arrive here. Load results come through onBytes.
        if (saveCallback != null)
            saveCallback.onSaved(flag);
    }

    // 1. 로그인 상태이면 스냅샷 로드 요청, 아니면 로컬 데이터 로드
    public void load(LoadCallback callback) {
        Log2.log("DataStoreHandler", "load()");
        this.loadCallback = callback;
        signInManager = GamesManager.getExistingInstance();
        if (signInManager.isSignedIn()) {
            // The snapshot data comes back through onBytes.
            signInManager.loadSnapshot(this);
        } else {
            boolean result = loadLocal(activity);
            if (loadCallback != null)
                loadCallback.onStatus(result ? 1 : 0);
        }
    }

    // 2. 스냅샷 데이터 수신 후 세이브 데이터 선정 결과를 loadCallback에 전달
    @Override
    public void onBytes(byte[] b1, byte[] b2) {
        Log2.log("DataStoreHandler", "onLoadSnapshotData()");
        boolean result = selectSignInSaveData(b1, b2);

        if (loadCallback != null)
            loadCallback.onStatus(result ? 1 : 0);
    }

    // 플레이서비스 로그인 상태
    // 클라우드 데이터 2개, 로컬 데이터 2개를 비교하여 선정한 데이터와 unknown_bi.sav 데이터를 비교하고,
    // 우선 순위가 높은 데이터를 반영한다. 반영 후 unknown_bi.sav는 삭제한다.
    public boolean selectSignInSaveData(byte[] b1, byte[] b2) {

        Log2.log("DataStoreHandler", "selectSignInSaveData()");

        // 버전 정보 선정
        byte[] cloud_data = null;

        // Cloud Compare
        Log2.log("DataStoreHandler", "Cloud Compare");
        // comparePriority returns 1 only when the first is strictly ahead, so a tie picks b2.
        int cloud_priority = comparePriority(b1, b2);
        if (cloud_priority == 1) {
            cloud_data = b1;
        } else {
            cloud_data = b2;
        }
        Log2.log("DataStoreHandler", "cloud_priority = " + cloud_priority);

        // Local compare
        Log2.log("DataStoreHandler", "Local Compare");

        // b1 and b2 are reused for the two local slots. The chosen cloud array is already held in
        // cloud_data.
        b1 = readFile(fileNameForSlot(1));
        b2 = readFile(fileNameForSlot(2));

        int local_priority = comparePriority(b1, b2);

        byte[] local_data = null;
        if (local_priority == 1) {
            local_data = b1;
        } else {
            local_data = b2;
        }
        Log2.log("DataStoreHandler", "local_priority = " + local_priority);

        // Cloud and local Compare
        Log2.log("DataStoreHandler", "Cloud and local Compare");

        byte[] select = null;

        // A tie between cloud and local picks the local data.
        int priority = comparePriority(cloud_data, local_data);
        if (priority == 1) {
            select = cloud_data;
        } else {
            select = local_data;
        }
        Log2.log("DataStoreHandler", "priority = " + priority);

        // Unknown and Data Compare
        byte[] unknown_data = readFile("unknown_bi.sav");

        // 0 means there is no fallback file. The fallback wins only when strictly ahead.
        int unknown_priority = 0;
        if (unknown_data != null) {
            Log2.log("DataStoreHandler", "Unknown and Data Compare");
            unknown_priority = comparePriority(unknown_data, select);
        }
        Log2.log("DataStoreHandler", "unknown_priority = " + unknown_priority);

        // 3. 버퍼 기록
        boolean ret = false;
        // This restore must come last, because every comparePriority call above overwrote GameData
        // with the data it compared.
        if (unknown_priority == 1)
            ret = restoreBuffer(unknown_data);
        else
            ret = restoreBuffer(select);

        Log2.log("DataStoreHandler", "ret = " + ret);

        // unknown_bi.sav 삭제
        if (unknown_data != null) {
            Log2.log("DataStoreHandler", "unknown 파일 삭제");
            // The fallback file is removed whether or not it was chosen.
            FileStorage.delete("unknown_bi.sav");
        }

        return ret;
    }

    // 플레이서비스 미로그인 상태 - 로컬데이터 읽기
    // 1. 마지막 로그인 아이디 (없으면 로컬 파일 비교로 선정) 2. 로컬 2개 비교
    // 3. unknown_bi.sav와 비교
    public boolean loadLocal(Activity activity) {

        String player_id = getLastLoginId();

        byte[] b1 = null, b2 = null;
        byte[] local_data = null;

        // Uses the same id lookup as chooseSaveFile, so loading and saving use the same player's
        // slots.
        if (player_id == null) {
            player_id = findLatestPlayerId(activity);
            if (player_id != null)
                saveLastLoginId(player_id);
        }
        Log2.log("DataStoreHandler", "player_id = " + player_id);

        if (player_id != null) {
            // Local Compare
            Log2.log("DataStoreHandler", "Local Compare");
            String file_name1 = buildFileName(player_id, 1);
            b1 = readFile(file_name1);

            String file_name2 = buildFileName(player_id, 2);
            b2 = readFile(file_name2);

            // 버전비교
            int local_priority = comparePriority(b1, b2);
            if (local_priority == 1)
                local_data = b1;
            else
                local_data = b2;

            Log2.log("DataStoreHandler", "local_priority = " + local_priority);
        }

        // Unknown and Local Compare
        byte[] unknown_data = readFile("unknown_bi.sav");

        int unknown_priority = 0;
        if (unknown_data != null) {
            Log2.log("DataStoreHandler", "Unknown and Local Compare");
            // local_data is null when no player id was found, and the fallback is then compared
            // against zeros.
            unknown_priority = comparePriority(unknown_data, local_data);
        }
        Log2.log("DataStoreHandler", "unknown_priority = " + unknown_priority);

        // 3. 버퍼 기록
        boolean ret = false;
        if (unknown_priority == 1) {
            ret = restoreBuffer(unknown_data);
        } else {
            // With no id and no fallback file, local_data is null, so the load reports failure.
            ret = restoreBuffer(local_data);
        }


        Log2.log("DataStoreHandler", "ret = " + ret);

        // unknown_bi.sav 삭제
        if (unknown_data != null) {
            FileStorage.delete("unknown_bi.sav");
        }

        return ret;
    }

    /**
     * @param b1 기준 비교 세이브 데이터 buffer
     * @param b2 비교 세이브 데이터 buffer
     *
     * @see 두가지 세이브 데이터를 구간, 세부 구간, 레벨, 튜토리얼, 세이브 넘버 순으로 비교하여
     * b1이 앞서면 1을 return 하고, 아니면(둘이 같은 경우 포함) 2를 return 한다.
     * 비교를 위해 각 데이터를 게임 데이터에 기록하므로 마지막으로 기록된 데이터가 남는다.
     */
    public static int comparePriority(byte[] b1, byte[] b2) {
        // Each non-null input is loaded into GameData and resets the shared save counter, so
        // callers must restore the chosen data afterwards.
        GameData gameData = GameData.getInstance();

        long b1_save_number = 0L;        //데이터 1의 세이브 넘버 정보
        long b1_level = 0;                        //데이터 1의 레벨 정보
        int b1_area = 0;                        //데이터 1의 구간
        int b1_stage = 0;                //데이터 1의 세부 구간
        int b1_tutorial = 0;

        // 1. buff1 데이터 읽기
        if (b1 != null) {
            // Loading must come before the getters below, which read from GameData.
            writeBuffer(b1, b1.length);    // buff1 내용을 게임 데이터에 설정.

            // The save number comes from the plain header, not the decrypted data.
            b1_save_number = readSaveNumber(b1);    // 버전 읽기
            b1_level = gameData.getLevel();                // 레벨 읽기
            b1_area = gameData.getStageInfo().getArea();              //구간 읽기
            b1_stage = gameData.getStageInfo().getStage();            //세부 구간 읽기
            b1_tutorial = gameData.getTutorialInfo().getTutorialStep();
            
            Log2.log("DataStoreHandler", "buff1_savenumber = " + b1_save_number);
            Log2.log("DataStoreHandler", "buff1_file_name = " + gameData.getFileName());
            Log2.log("DataStoreHandler", "buff1_level = " + b1_level);
            Log2.log("DataStoreHandler", "buff1_area = " + b1_area);
            Log2.log("DataStoreHandler", "buff1_stage = " + b1_stage);
            Log2.log("DataStoreHandler", "buff1_tutorial = " + b1_tutorial);
        }

        long b2_save_number = 0L;        //데이터 2의 세이브 넘버 정보
        long b2_level = 0;                        //데이터 2의 레벨 정보
        int b2_area = 0;                        //데이터 2의 구간
        int b2_stage = 0;                //데이터 2의 세부 구간
        int b2_tutorial = 0;

        // 2. buff2 데이터 읽기
        if (b2 != null) {

            writeBuffer(b2, b2.length);    // buff2 내용을 게임 데이터에 설정.

            b2_save_number = readSaveNumber(b2);    // buff2의 버전 부분 읽기
            b2_level = gameData.getLevel();                // buff2의 레벨 부분 읽기
            b2_area = gameData.getStageInfo().getArea();             //buff2의 구간 읽기
            b2_stage = gameData.getStageInfo().getStage();           //buff2의 세부 구간 읽기
            b2_tutorial = gameData.getTutorialInfo().getTutorialStep();

            Log2.log("DataStoreHandler", "buff2_savenumber = " + b2_save_number);
            Log2.log("DataStoreHandler", "buff2_file_name = " + gameData.getFileName());
            Log2.log("DataStoreHandler", "buff2_level = " + b2_level);
            Log2.log("DataStoreHandler", "buff2_area = " + b2_area);
            Log2.log("DataStoreHandler", "buff2_stage = " + b2_stage);
            Log2.log("DataStoreHandler", "buff2_tutorial = " + b2_tutorial);
        }

        int ret = 1;

        // Order: area, then stage, level, tutorial step and save number, and the first difference
        // decides. Example: area 3 stage 1 beats area 2 stage 9.
        if (b1_area > b2_area || (b1_area == b2_area && b1_stage > b2_stage)) {
            return 1;
        } else if (b1_area == b2_area && b1_stage == b2_stage) {
            if (b1_level > b2_level)
                return 1;
            else if (b1_level == b2_level) {
                if (b1_tutorial > b2_tutorial)
                    return 1;
                else if (b1_tutorial == b2_tutorial) {
                    if (b1_save_number > b2_save_number)
                        return 1;
                }
            }
            // A loss or a tie at every level returns 2.
            ret = 2;
        } else {
            ret = 2;
        }

        return ret;
    }

    // 주어진 버퍼를 게임 데이터에 기록하고, 기록에 성공하면 true를 return 한다.
    private boolean restoreBuffer(byte[] buffer) {

        boolean ret = false;
        // false also when the buffer cannot be read into GameData.
        if (buffer != null && buffer.length != 0) {
            ret = writeBuffer(buffer, buffer.length);
        } else {
            ret = false;
        }
        return ret;
    }

    // 마지막 로그인 id 기록
    public void saveLastLoginId(String loginId) {
        Log2.log("1019", "saveLastLoginID() : id = " + loginId);

        // A null id is stored as the text "unknown_bi.sav", which getLastLoginId later returns as
        // an id.
        if (loginId == null)
            // 로그인 id 가 없으면 unknown_bi.sav 등록
            lastLoginId = "unknown_bi.sav";
        else
            lastLoginId = loginId;

        Log2.log("1019", "saveLastLoginID() : strLastLoginID = " + lastLoginId);
        // Only getSize() bytes are written to the file, not the full 100.
        DataBuffer s = new DataBuffer(100);
        s.writeString(lastLoginId);    // 로그인 아이디 기록
        FileStorage.write(lastLoginFileName, s.getData(), s.getSize());    // 파일에 저장.
    }

    // 로컬에 저장된 마지막 로그인 id를 읽는다.
    public boolean loadLastLoginId() {
        Log2.log("1019", "loadLastLoginID()");
        boolean ret = false;
        int len = FileStorage.getLength(lastLoginFileName);
        Log2.log("1019", "loadLastLoginID() len = " + len);
        if (len > 0) {
            byte[] data = new byte[len];
            FileStorage.read(lastLoginFileName, data, len);
            DataBuffer s = new DataBuffer(data);
            lastLoginId = s.readString();
            Log2.log("1019", "loadLastLoginID() strLastLoginID = " + lastLoginId);
            ret = true;
        }
        return ret;
    }

    // 마지막 로그인 id를 가져온다.
    public String getLastLoginId() {
        Log2.log("1019", "getLastLoginID()");
        // Loaded on first use. If the file is missing, the id stays null and the file is checked
        // again on the next call.
        if (lastLoginId == null) {
            // strLastLoginID가 미설정 되었을 경우 로컬에서 last로그인 id를 불러오도록 조치한다.
            Log2.log("1019", "getLastLoginID()-loadLastLoginID()");
            loadLastLoginId();
        }
        Log2.log("1019", "getLastLoginID() : strLastLoginID = " + lastLoginId);
        return lastLoginId;
    }

    /** The callback of the next save, without saving (save sets it and saves). */
    public void setSaveCallback(SaveCallback callback) {
        saveCallback = callback;
    }
}
