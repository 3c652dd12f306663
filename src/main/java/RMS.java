/*
 * Stores game data as static state in the MIDP record store: a six-entry name/score table, four
 * weapon counts, and single ints for level, cash and life, each in its own named store. Each save
 * writes its values with DataOutputStream into one byte array and stores it as record 1,
 * overwriting record 1 if the store has records and adding it otherwise. Each read opens the
 * store, creating it if absent, and decodes record 1 only when a record exists; otherwise the
 * caller's arrays or the var fields keep their values. Errors are printed and swallowed. The
 * stream and buffer fields are shared by every method, so calls from different threads would share
 * them.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class RMS {

	// variable declaration for name & Score
	static String names[] = { "A", "B", "C", "D", "E", "F" };
	/**
	 * Parallel to names: index i pairs a score with a name, and savescore and readscore walk both
	 * arrays by that index.
	 */
	static int scores[] = { 0, 0, 0, 0, 0, 0 };
	
	/**
	 * Four weapon slots. The record holds only as many ints as the saved array had, so reading
	 * into a longer array throws EOFException once the data runs out. The entries read before that
	 * keep their new values.
	 */
	static int weapons[] = { 0, 0, 0, 0};
	
	// variable for level
	static int varlevel = 20000;
	/**
	 * varlevel, varlife and varcash hold the last value saved or read; the get methods return
	 * nothing and leave their result here.
	 */
	static int varlife = 0;
	// variable for cash
	static int varcash = 0;
	
	static RecordStore rstore;
	static RecordStore levelstore;
	static RecordStore rstock;
	static RecordStore lifestore;
	
	static RecordStore cashstore;
	static ByteArrayOutputStream baos;
	static ByteArrayInputStream bais;
	static DataInputStream dis;
	static DataOutputStream dos;
	static byte[] bytes;

	StrikeTheDude_N240_320 midlet;

	/**
	 * Exchange sort, highest score first, swapping the name at the same index so the pairs stay
	 * together; equal scores are not swapped. For example, {10,30,20}: i=0 swaps with j=1 giving
	 * {30,10,20}; i=1 swaps with j=2 giving {30,20,10}.
	 */
	static void sort(String[] names, int[] scores) {

		for (int i = 0; i < scores.length - 1; i++) {

			for (int j = i + 1; j < scores.length; j++) {

				if (scores[i] < scores[j]) {

					int temps = scores[i];
					scores[i] = scores[j];
					scores[j] = temps;

					String tempname = names[i];
					names[i] = names[j];
					names[j] = tempname;

				}
			}

		}

	}
	
	static void saveweapon(int[] weapons) {
		try {
			rstock = RecordStore.openRecordStore("rstock11", true);
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			

			for (int i = 0; i < weapons.length; i++) {
				

				dos.writeInt(weapons[i]);
				

			}

			bytes = baos.toByteArray();

			// Record IDs start at 1, so the first addRecord creates ID 1 and later saves overwrite
			// it with setRecord(1).
			if (rstock.getNumRecords() > 0)
				rstock.setRecord(1, bytes, 0, bytes.length);
			else
				rstock.addRecord(bytes, 0, bytes.length);

			rstock.closeRecordStore();
			dos = null;
			baos = null;

		} catch (Exception ex) {
			System.out.println("111111" + "Exception caught " + ex);
		}

	}
	
	static void readweapon(int[] weapons	) {
		try {

			rstock = RecordStore.openRecordStore("rstock11", true);

			if (rstock.getNumRecords() > 0) {
				bytes = rstock.getRecord(1);
				bais = new ByteArrayInputStream(bytes);
				dis = new DataInputStream(bais);
				// Reads one int per slot of the passed array, in the same order saveweapon wrote
				// them.
				for (int i = 0; i < weapons.length; i++) {
					weapons[i] = dis.readInt();
				}

				dis = null;
				bais = null;
			}

			rstock.closeRecordStore();
		} catch (Exception ex) {
			System.out.println("rms1" + " Exception caught " + ex);
		}
	}

	static void savescore(String[] names, int scores[]) {

		try {
			rstore = RecordStore.openRecordStore("rms11", true);
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);

			// Sorting is done in place before writing, so the caller's arrays come back ordered
			// highest score first.
			sort(names, scores);

			for (int i = 0; i < names.length; i++) {

				// Each entry is stored as an int score followed by a UTF name; readscore must read
				// them in this same order.
				dos.writeInt(scores[i]);
				dos.writeUTF(names[i]);
				

			}

			bytes = baos.toByteArray();

			if (rstore.getNumRecords() > 0)
				rstore.setRecord(1, bytes, 0, bytes.length);
			else
				rstore.addRecord(bytes, 0, bytes.length);

			rstore.closeRecordStore();
			dos = null;
			baos = null;

		} catch (Exception ex) {
			System.out.println("222222" + "Exception caught " + ex);
		}

	}

	// function to read score from RMS
	static void readscore(String[] names, int scores[]) {
		try {

			rstore = RecordStore.openRecordStore("rms11", true);

			if (rstore.getNumRecords() > 0) {
				bytes = rstore.getRecord(1);
				bais = new ByteArrayInputStream(bytes);
				dis = new DataInputStream(bais);
				for (int i = 0; i < names.length; i++) {
					scores[i] = dis.readInt();
					names[i] = dis.readUTF();
					
				}

				dis = null;
				bais = null;
			}

			rstore.closeRecordStore();
		} catch (Exception ex) {
			System.out.println("33333" + "Exception caught " + ex);
		}
	}

	// function to save the high level achieved
	
	static void savelevel(int levl) {
		// varlevel is set before the write, so it changes even if saving fails.
		varlevel = levl;
		try {

			levelstore = RecordStore.openRecordStore("level111", true);
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			dos.writeInt(varlevel);

			bytes = baos.toByteArray();
			if (levelstore.getNumRecords() > 0) {
				levelstore.setRecord(1, bytes, 0, bytes.length);
			} else {
				levelstore.addRecord(bytes, 0, bytes.length);
			}
			levelstore.closeRecordStore();

			dos = null;
			baos = null;

		} catch (Exception ex) {
			System.out.println("44444" + "Exception caught " + ex);
		}
	}
	
	
	// function to save the cash achieved
	static void savecash(int cash) {
		// Same single-int record layout as savelevel, in its own store; varcash is set before the
		// write.
		varcash = cash;
		try {

			cashstore = RecordStore.openRecordStore("cash111", true);
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			dos.writeInt(varcash);

			bytes = baos.toByteArray();
			if (cashstore.getNumRecords() > 0) {
				cashstore.setRecord(1, bytes, 0, bytes.length);
			} else {
				cashstore.addRecord(bytes, 0, bytes.length);
			}
			cashstore.closeRecordStore();

			dos = null;
			baos = null;

		} catch (Exception ex) {
			System.out.println("5555" + "Exception caught " + ex);
		}
	}

	// function to return highlevel
	static void getLevel() {
		// With no record stored, varlevel keeps its prior value, which is 20000 before anything is
		// read or saved.
		try {

			levelstore = RecordStore.openRecordStore("level111", true);

			if (levelstore.getNumRecords() > 0) {
				bytes = levelstore.getRecord(1);
				bais = new ByteArrayInputStream(bytes);
				dis = new DataInputStream(bais);

				varlevel = dis.readInt();

				dis = null;
				bais = null;
			}
			levelstore.closeRecordStore();
		} catch (Exception ex) {
			System.out.println("6666" + "Exception caught " + ex);
		}
	}
	
	// return cash value stored in cash111 RMS
	
	static void getcash() {
		// With no record stored, varcash keeps its prior value, 0 before anything is read or
		// saved.
		try {

			cashstore = RecordStore.openRecordStore("cash111", true);

			if (cashstore.getNumRecords() > 0) {
				bytes = cashstore.getRecord(1);
				bais = new ByteArrayInputStream(bytes);
				dis = new DataInputStream(bais);

				varcash = dis.readInt();

				dis = null;
				bais = null;
			}
			cashstore.closeRecordStore();
		} catch (Exception ex) {
			System.out.println("77777" + "Exception caught " + ex);
		}
	}
	/**
	 * Same single-int layout as savelevel and savecash, in its own store; varlife is set before
	 * the write.
	 */
	static void savelife(int life) {
		varlife = life;
		try {

			lifestore = RecordStore.openRecordStore("life111", true);
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			dos.writeInt(varlife);

			bytes = baos.toByteArray();
			if (lifestore.getNumRecords() > 0) {
				lifestore.setRecord(1, bytes, 0, bytes.length);
			} else {
				lifestore.addRecord(bytes, 0, bytes.length);
			}
			lifestore.closeRecordStore();

			dos = null;
			baos = null;

		} catch (Exception ex) {
			System.out.println("8888" + "Exception caught " + ex);
		}
	}
	// return life value stored in life111 RMS

	static void getlife() {
		// With no record stored, varlife keeps its prior value, 0 before anything is read or
		// saved.
		try {

			lifestore = RecordStore.openRecordStore("life111", true);

			if (lifestore.getNumRecords() > 0) {
				bytes = lifestore.getRecord(1);
				bais = new ByteArrayInputStream(bytes);
				dis = new DataInputStream(bais);

				varlife = dis.readInt();

				dis = null;
				bais = null;
			}
			lifestore.closeRecordStore();
		} catch (Exception ex) {
			System.out.println("9999" + "Exception caught " + ex);
		}
	}

}
