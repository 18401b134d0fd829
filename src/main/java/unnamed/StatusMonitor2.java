/*
 * Runs a thread that checks once per second, while ArrayUtil.isRunning() holds, whether an actor
 * with a fixed id exists. When it is missing, it sends that id to the connection, sometimes framed
 * by command 4 carrying a slot index from findSlot. Exceptions inside one pass are dropped; one
 * outside the loop ends the thread.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;

public final class StatusMonitor2 extends Thread {

	public static boolean stopRequested = false;

	private static final short[] STATUS_CODES = {2099,2059,2072,2062,2072,2059,2078,2309,2365,2350,2360,2350,2365,2344};

	static {
        GuardedAccessors.initStatic(5);
		if (!(!(BitWriter.getStatus() > 0))) {
		}
	}

private static int findSlot(){
int index=-1;

// Returns the index of the first slot-table entry whose item text matches the decoded string, or
// -1 if none does. When guardedHashCode is negative, it returns 0 without searching.
if(!(!(GuardedAccessors.guardedHashCode()>=0))){

for(int i=0;i<ArrayUtil.getEntries(GuardedAccessors.getSlotTable()).length;){

if(GuardedAccessors.equalsValue(ArrayUtil.stringOf(ArrayUtil.getItem(ArrayUtil.getEntries(GuardedAccessors.getSlotTable())[i])),AppContext.decode(getStatusCodes(),0,7,2154))){

index=i;

break;

}

i++;

}

}else{

index=0;

}

int result=index;return result;
}

private static short[] getStatusCodes(){
short[] table=((AppContext.getState()>=0)?STATUS_CODES:null);
return table;}

@Override
public final void run(){

try{

// The id is read once, before the loop, so later changes to the slot table do not change which
// actor is watched.
int roomId=GuardedAccessors.getValue(GuardedAccessors.toList(GuardedAccessors.getSlotTable()));

for(;ArrayUtil.isRunning();){

Actor room=BitWriter.findActor(roomId);

if(room==null){

try{

// Entry 5 present and matching: send only. Entry 5 null: command 4, then send after 100 ms. Entry
// 5 present but different: command, send, command, with 100 ms between steps.
if(!(!GuardedAccessors.equalsValue(ArrayUtil.stringOf(ArrayUtil.getItem(GameAccessor.readByte2(GuardedAccessors.getSlotTable())[5])),GameAccessor.decode(getStatusCodes(),7,7,2396)))&&!(GameAccessor.readByte2(GuardedAccessors.getSlotTable())[5]==null)){

GuardedAccessors.sendTo(AppContext.getConnection(),roomId);

}else if(!(!(GameAccessor.readByte2(GuardedAccessors.getSlotTable())[5]==null))){

BitWriter.writeCommand(AppContext.getConnection(),(byte)4,(byte)findSlot());

GuardedAccessors.pause(100L);

GuardedAccessors.sendTo(AppContext.getConnection(),roomId);

}else{

// findSlot's -1 becomes byte -1 in the command.
byte slotIndex=(byte)findSlot();

BitWriter.writeCommand(AppContext.getConnection(),(byte)4,slotIndex);

GuardedAccessors.pause(100L);

GuardedAccessors.sendTo(AppContext.getConnection(),roomId);

GuardedAccessors.pause(100L);

BitWriter.writeCommand(AppContext.getConnection(),(byte)4,slotIndex);

}

}catch(Exception e){

}

}

// Waits one second before the next pass, whether or not the actor was found.
GuardedAccessors.pause(1000L);

}

}catch(Exception e){

}

}

}
