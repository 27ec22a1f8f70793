package PublicFunction.gameNetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import game.Octopus.Octopus;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

public class Network
{
	Socket socket = null;
	private String ip = System.getProperty("octopus.server", "game-server.example");
	private int port = 6000;
	Octopus game;
	public boolean is_run ;
	private boolean is_game_over;
	private int set_state;
	private String set_str;
	private String [] str;
	public boolean is_head_jum;
    String str_id;
    String str_rand;
    private boolean is_true;
    private boolean is_conntion;

	public Network(Octopus game)
	{
		this.game = game;
		is_run  = true;
		is_true = false;
		is_head_jum = true;
	
	}

	public String[] setClip_String(String str)
	{
		return str.split("~");
	}
	public String[] setClip_randk(String str)
	{
		return str.split("@");
	}

	public void setTrue(boolean is_t)
	{
		this.is_true  = is_t; 
	}

	public boolean getTrue()
	{
		return is_true;
	}
    
    public void set_send(String in,int state)
    {
    	this.set_str = in;
    	this.set_state  = state;
    	is_conntion = true;
    	
    	if (hasInternet()) 
		{
	    	new Thread(new Messages(this)).start();
    	}	
	}

    static class Messages implements Runnable 
	{
        Network nw;
        private int time;
        Messages(Network nw)
        {
			this.nw  = nw;
		}

		public void run()
        {
			//实现链接
			if (nw.is_conntion) 
			{
				nw.send(nw.set_str, nw.set_state);
			}
			
		}
    }

	public synchronized void send(String in,int state)
	{
		try 
		{

			socket = new Socket(ip,port);
			DataOutputStream otstream = new DataOutputStream(socket.getOutputStream());		
			int strlength = in.getBytes("UTF8").length;
			ArrayByte data = new ArrayByte();
			int len = strlength + 7;
			data.writeShort(len);
			data.writeShort(1001);
			data.writeByte(7);
			data.writeShort(strlength);
			data.write(in.getBytes("UTF8"));
			otstream.write(data.getData());
			otstream.flush();
			
			if(!setClip_String(in)[0].equals("10"))
			{
				DataInputStream instream = new DataInputStream(socket.getInputStream());
		        String strRead = null;
				byte[] buffer = new byte[1024];
				String [] str_sclip;
				// skip the response header
				instream.readUnsignedShort();
				instream.readUnsignedShort();
				instream.readByte();
				instream.readUnsignedShort();
				
				
				int bytes_read = instream.read(buffer);
				
				strRead = new String(buffer);
				String strAA = strRead.substring(0, bytes_read)+'\u0000';
				str_sclip = setClip_String(strAA.trim());
				if (Octopus.gameui.gameCanvas.state == 2 && !str_sclip[0].equals("1") && !str_sclip[0].equals("5")) 
				{
					if (!str_sclip[0].equals("2"))
					{
						this.set_rand(str_sclip[4]);
						this.set_id(str_sclip[0]);
						if(get_rand().length() == 3)
						{
							str_sclip = setClip_randk(strAA.substring(12, strAA.length()).trim());
						}
						else if(get_rand().length() == 2)
						{
							str_sclip = setClip_randk(strAA.substring(11, strAA.length()).trim());
						}
						else if(get_rand().length() == 1)
						{
							str_sclip = setClip_randk(strAA.substring(10, strAA.length()).trim());
						}
						this.set_String(str_sclip);
					}
				}
				else 
				{
					this.set_String(str_sclip);
				}
				
				instream.close();
			}
						
			otstream.close();
		    socket.close();
			is_true = false;

			set_game_over(true);

		}
		catch (Exception e)
		{
			set_game_over(true);
			String [] sss = new String [2];
			sss[0] = "10";
			sss[1] = "服务器繁忙,稍候重试!";
			this.set_String(sss);
			
			is_true = false;
			is_conntion = false;
		}
	}

	
	public void set_String(String []  str)
	{
		this.str  = str;
	}
	public String[] getString()
	{
		return str;
	}

	public boolean hasInternet() 
	{
		ConnectivityManager manager = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isConnected()) 
		{
			if (info.isRoaming()) 
			{
				return true;
			}
			else 
			{
				return true;
			}
		}
		else 
		{
			return false;
		}
	}
	
	public void set_rand(String str_rand)
	{
		this.str_rand  = str_rand;
	}
	public  String get_rand()
	{
		return str_rand;
	}
	public void set_id(String str_id)
	{
		this.str_id  = str_id;
	}
	public  String get_id()
	{
		return str_id;
	}
	public void set_game_over(boolean is)
	{
		this.is_game_over  = is;
	}
	public boolean get_game_over()
	{
		return is_game_over;
	}
	


}
