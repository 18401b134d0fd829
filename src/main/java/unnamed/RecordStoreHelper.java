/*
 * Wraps the MIDP record store API to list, delete, save and load stores by name. Payloads sit in
 * record 1 of a store whose name is a decoded prefix plus the caller's name. Text encodings and
 * log messages come from slices of CODE_TABLE read through codeTable(). The private open, close,
 * list and remove helpers each call the RecordStore API only when an outside state check passes.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;
import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class RecordStoreHelper {

	private static final short[] CODE_TABLE={2421,2426,2422,2430,2363,2342,2363,2863,2862,2876,2903,2882,833,851,836,855,786,832,863,833,786,1552,1628,1621,1630,1604,1549,1552,1822,1794,3296,3324,1623,1620,1626,1631,1563,1609,1622,1608,1563,3125,3193,3184,3195,3169,3112,3125,1552,1553,1539,1640,1661};

	public Slot[] slots=null;

	public RecordStoreHelper(){

	}

	/**
	 * kind 0 to 3 select 3, 17, 14 or 2 slots; any other kind leaves slots null.
	 */
	public RecordStoreHelper(int kind){

	if(!(!(kind==0))){
		this.slots=new Slot[3];
	}

	if(!(!(kind==1))){
		this.slots=new Slot[17];
	}

	if(!(!(kind==2))){
		this.slots=new Slot[14];
	}

	if(!(!(kind==3))){
		this.slots=new Slot[2];
	}

	}

/**
 * Deletes every listed store, skipping null names; a failed delete is logged and the loop goes on
 * with the next store.
 */
public static void deleteAllStores(){

try{

String[] storeNames=listStores();

if(!(storeNames==null)){

for(int i=0;i<storeNames.length;){
if(storeNames[i]==null){
i++;continue;
}

GameAccessor.appendString(new StringBuffer(XorStringDecoder.decode(codeTable(),0,7,2331)),storeNames[i]);

try{
removeStore(storeNames[i]);
}catch(Exception e){
ErrorLog.printThrowable(e);
}

i++;

}

}

}catch(Exception e){

ErrorLog.printThrowable(e);

}

}

public static void deleteStore(String name){

// The store list is fetched again on every pass. Each entry equal to name triggers a delete; a
// delete failure is logged and the scan goes on.
for(int i=0;i<listStores().length;){

if(!GameAccessor.equalObjects(listStores()[i],name)){
i++;continue;
}

try{

removeStore(name);

}catch(RecordStoreNotFoundException e){

ErrorLog.printThrowable(e);

}catch(RecordStoreException e){

ErrorLog.printThrowable(e);

}

i++;

}

}

public static void saveByte(String name,int value){

try{

// Only the low 8 bits are kept, so 300 is stored as 44. Any failure is dropped silently.
AppContext.saveRecord(name,new byte[]{(byte)value});

}catch(Exception e){

}

}

public static void saveString(String name,String value){

try{

String encoding=AppContext.decode(codeTable(),7,5,2938);

// getBytes rejects an unknown encoding name with an exception, which the catch below logs.
byte[] data=(AppContext.getState()<0?null:(value).getBytes((encoding)));

AppContext.saveRecord(name,data);

}catch(Exception e){

ErrorLog.printThrowable(e);

}

}

public static void saveBytes(String name,byte[] data){

try{

AppContext.logRecord(GameAccessor.appendString(GameAccessor.appendString(new StringBuffer(BitWriter.decode(codeTable(),12,9,818)),name),StateAccessors.decode(codeTable(),21,7,1584)),data.length);

// Opens with create set to true, so a missing store is made. The name prefix is the 2-entry slice
// at offset 28.
RecordStore recordStore=openStore(GuardedAccessors.concat(GuardedAccessors.decode(codeTable(),28,2,1896),ErrorLog.valueOfString(name)),true);
try{

int count=(!((BitWriter.getStatus()<0))?recordStore.getNumRecords():0);

// A store that already has records gets record 1 overwritten. An empty store gets a new record,
// and MIDP numbers the first record 1.
if(count>0){

if(ErrorLog.getGateHash()<0){
recordStore.setRecord(1,data,0,data.length);
}

}else{

if(GuardedAccessors.guardedHashCode()>0){
recordStore.addRecord(data,0,data.length);
}

}

}finally{
closeStore(recordStore);
}

}catch(Exception e){

}

}

public static byte[] loadBytes(String name){
byte[] bytes=null;

try{

// Opens with create set to false, so a missing store throws, and the catch returns null.
RecordStore recordStore=openStore(GuardedAccessors.concat(ArrayUtil.decode(codeTable(),30,2,3222),ErrorLog.valueOfString(name)),false);

try{
bytes=(!((ErrorLog.getGateHash()>0))?recordStore.getRecord(1):null);
}finally{
closeStore(recordStore);
}

// Runs after the store is closed. A null record makes bytes.length throw, which also ends with
// null.
AppContext.logRecord(GameAccessor.appendString(GameAccessor.appendString(new StringBuffer(StateAccessors.decode(codeTable(),32,9,1595)),name),StateAccessors.decode(codeTable(),41,7,3093)),bytes.length);

}catch(Exception e){

bytes=null;

}

return bytes;
}

public static String loadString(String name){
String result=null;

byte[] bytes=BitWriter.stringToBytes(name);

if(!((bytes==null))){

try{

String encoding=BitWriter.decode(codeTable(),48,5,1605);

  // If the decoded charset name is rejected, the catch falls back to the platform default charset.
  result= new String(bytes, encoding);

}catch(Exception e){

  result= new String(bytes);

}

}

return result;
}

public static int loadFlag(String name){

byte[] data=BitWriter.stringToBytes(name);
int flag;

if((data==null)){
flag=-1;
}else{
// The byte is sign-extended, so a stored 255 reads back as -1, the same value returned when no
// data exists.
flag=data[0];
}

int result=flag;return result;
}

private static void removeStore(Object name) throws RecordStoreException{

if(GuardedAccessors.guardedHashCode()>0){

RecordStore.deleteRecordStore((String)name);

}

}

private static String[] listStores(){

return AppContext.getState()>0?RecordStore.listRecordStores():null;
}

private static RecordStore openStore(Object name,boolean create) throws RecordStoreException{

return ArrayUtil.getPhase()<=0?RecordStore.openRecordStore((String)name,
create):null;
}

private static void closeStore(Object store) throws RecordStoreException{

if(!(!(ArrayUtil.getPhase()<0))){
((RecordStore)store).closeRecordStore();
}

}

private static short[] codeTable(){
short[] table=((ErrorLog.getGateHash()<0)?CODE_TABLE:null);
return table;}

}
