/*
 * Reads gb2312 text files from the app's assets, named by adding ".txt", and turns single lines
 * into fields: a line yields fields only if it contains a space, after which every space is
 * removed and the rest is split on '&'. readExcel returns one line's fields by index, readExcel1
 * counts lines, read_all searches rows by two key fields and read_getString returns everything
 * after the first line. Static helpers check for and read the sdcard. Errors are printed and
 * surface as null, 0 or partial results.
 */
package PublicFunction.readexcel;

import PublicFunction.gameui.MainUI;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class ResolveExcel { 
	Context context;
	MainUI main;
	public  ResolveExcel(MainUI main) { 
		this.main=main;
	}
	/**
	 * num is a zero-based line index. The result is null when the file cannot be opened, num is
	 * past the end, or the line has no space. Example: line "a b&c d" becomes "ab&cd\n" and then
	 * {"ab", "cd\n"}, because the newline added by stream2string stays in the last field.
	 */
	public    String[] readExcel(int num,String name){	
		String[] Resources = null;     
		try{
			InputStream is = main.game.getAssets().open(name+".txt");
			String str = stream2string(is,num,"gb2312");
			Resources=(sclipString(str)) ;  
		}catch(Exception e){
			e.printStackTrace();
		} 
		
		return Resources;
	}
	/**
	 * Skips lines until the counter reaches num and returns that single line with a newline; it
	 * returns an empty string if the file ends first or is is null.
	 */
	private   String stream2string(InputStream is,int num,String encode){		
		try {
			
			if (is != null) {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, encode));
				StringBuilder sb = new StringBuilder();
				String line;
				int in = 0;
				while (true) {
					line = reader.readLine();
					if (line != null) {
						if(in==num){
							sb.append(line + "\n");
							System.out.println(sb.toString());
							break;
						}
					} else {
						break;
					}
					in++;
				}
				is.close();
				return sb.toString();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return "";
	}
	
	/**
	 * Only the space character is removed; tabs and the trailing newline remain. A string with no
	 * space returns null even if it contains '&'.
	 */
	private String[] sclipString(String str) {
		String[] str1=null;
		if (str.indexOf(" ") != - 1) {
			String str2 = (str.replaceAll(" ", ""));
			 str1=str2.split("&");
			 System.out.println(str1);
		} 
		return str1;
	} 
    
	/**
	 * Returns true exactly when s contains a space; the replaced string is only printed.
	 */
	protected boolean allWhite(String s) { 
		if (s.indexOf(" ") != - 1) {
			String str2 = s.replaceAll(" ", " ");
			System.out.println("去掉空格后:" + str2);
     		return true;
		} else {
			System.out.println("没有空格");
			return false;
		}
	}
	/**
	 * Counts every line, the header included, until readLine returns null; a final line without a
	 * newline still counts. Returns 0 if the asset cannot be opened.
	 */
	public int readExcel1(String name){		 
		int num = 0;
		try{
			InputStream is = main.game.getAssets().open(name+".txt");
			if (is != null) { 
				BufferedReader reader;  
				try {
					reader = new BufferedReader(new InputStreamReader(is, "gb2312"));
					StringBuilder sb = new StringBuilder();
					String line;
					while (true) {
						line = reader.readLine();
						if (line != null) {
							sb.append(line + "\n");
							num++;
							//读取出行数
							continue;
						} else {
							is.close();
							return num;
						}
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		} 	
		return num;
	}
	public String[] read_all(String name,String id,String id1) {
		int num = 0;
		  String[] Resources1=null;
		try{
			InputStream is = main.game.getAssets().open(name+".txt");
			if (is != null) { 
				BufferedReader reader;  
				try {
					reader = new BufferedReader(new InputStreamReader(is, "gb2312"));
					StringBuilder sb = new StringBuilder();
					String line;
					while (true) {
						line = reader.readLine();
						if (line != null) {
							// sb is cleared after every line, the header and lines without a space
							// included, so the split always covers just the current line.
							sb.append(line + "\n");
							num++;
							String[] Resources=(sclipString(sb.toString())) ;
						   if(num>1&&Resources!=null){
								if ((Resources[3].equals(id))
										&& (Resources[4].equals(id1))) {
									
								  // Splits the same line again, giving the same fields as
								  // Resources.
								  Resources1=(sclipString(sb.toString())) ; 
								  is.close();
								  return Resources1;
								} else { 
									sb.delete(0, sb.length());
									continue;
								}  
						   }else{
							   sb.delete(0, sb.length());
							   continue;
						   }
						} else {
							is.close();
							  return Resources1;   
						}						  
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		} 	
		return Resources1;
	}
	// Returns the file's content without its first line
    public String  read_getString(String name){
    	int num = 0; 
    	StringBuilder sb=null;
    	try{
			InputStream is = main.game.getAssets().open(name+".txt");
			if(is != null) { 
				BufferedReader reader;   
				String tempString = null;
				try {
				reader = new BufferedReader(new InputStreamReader(is, "gb2312"));
				sb = new StringBuilder();
				while(reader.ready()){   
				     if(tempString!=null){
				    	 if(num>0){
				    		 sb.append(reader.readLine() + "\n");
				    		 continue; 
				    	 }else{
				    		 num++;
				     		 tempString=reader.readLine();		    		
				     		continue;
				     	}					
				   }else{
				    	  num++;
				    	  tempString=reader.readLine();
				    	  continue;
				    }	      
				}				 
			    reader.close();
		        is.close();
			} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		} 
    	return sb.toString();
	}

	
    
    public  boolean is_exists(String name){ 	
		// The name is used as a path as given, with no ".txt" suffix or sdcard prefix added.
		File f = new File(name);		
		return f.exists();
	}
	/** 
	 * @return true if the sdcard is available
	 */
	public static boolean isSdPresent() {
		String currentState = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(currentState);
	}

	/**
	 * Returns the path of the sdcard, or null if it is not mounted.
	 */
	public static String getSDCardPath() {
		String sDcString = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); 
		if (sdCardExist) {
			File sdDir = null;
			sdDir = Environment.getExternalStorageDirectory();// get
																// sdcard
																// path.
			sDcString = sdDir.getPath();
		}
		return sDcString;

	}
	
    /**
     * Reads the file from a fixed "/sdcard/" prefix and returns its lines, each with a trailing
     * newline, or null if it cannot be opened or read.
     */
    public static  String read_sdcard(String name){
    	// The prefix is fixed rather than taken from getSDCardPath. If readLine throws partway,
    	// the method returns tmp, which holds the last line read successfully, or null if none
    	// was.
    	File f = new File("/sdcard/"+name);
		InputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(f));
		} catch (FileNotFoundException e3) {
			e3.printStackTrace();
			return null;
		}
		 
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(in, "gb2312"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String tmp = null;
		StringBuilder sb = new StringBuilder();
		try {
			while (true) {
				if ((tmp = br.readLine()) == null) {
					br.close();
					in.close();
					return sb.toString();
				} else
					sb.append(tmp + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return tmp;
    }
}
