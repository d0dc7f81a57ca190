/*
 * Runs the game's main screen with a custom on-screen keypad. The digit and delete buttons feed
 * inputChar, which edits the number field up to the length MainView reports, and the enter button
 * hands a complete number to MainView through inputNum. The options button, the menu key and the
 * back key all open a choice dialog. Its selection returns through onDialogClick into choice,
 * which starts a new game, leaves through a review dialog or splash screen, or opens the settings
 * or info screen. Preferences are read in onCreate and again in onResume, so settings changes take
 * effect when this activity comes back, and a banner ad follows the activity lifecycle.
 */
package com.lorretix.guessff;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.format.Time;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class MainClass extends FragmentActivity implements View.OnClickListener, DialogChoice.ChoiceDialogListener{
	
	/**
	 * Row count given to setBtnsInRow for the menu-row buttons; the keypad keys and the enter
	 * button use 7 instead.
	 */
	public final static int SUBMENU_FACTOR=9;
	public final static int DIALOG_INPUT_NUM=0;
	public final static int DIALOG_OPTIONS=1;
	static final String FILENAME="records";
	private SharedPreferences pref;
	MainView myview;
	RelativeLayout rl ;
	RelativeLayout  scrlV;
	RelativeLayout  rl_keyboard ;
	private RelativeLayout l_ad;
	EditText ed_inputnumber;
	private MyImageButton ib_about,ib_help,ib_enter,ib_camera;
	private MyImageButton btn_options;
	private RelativeLayout baselayout;
	/**
	 * Keypad buttons: indexes 0 to 9 hold the digit key matching the index, and index 10 holds the
	 * delete key. onResume relies on this layout when it skins digits by index and gives the last
	 * slot the delete image.
	 */
	private MyImageButton[] key_btns=new MyImageButton[11];
	
	//reklama
	private AdView mAd;
	private AdRequest adRequest;
	private String MY_ADMOB_ID="ca-app-pub-0000000000000000/0000000000";
	
	/**
	 * Sentinel values for inputChar, which compares them by reference, so only these exact
	 * constants trigger a deletion and an equal string from elsewhere is treated as an ordinary
	 * character.
	 */
	static final CharSequence DEL = "del";
	static final CharSequence BACK = "back";
    
	
	//-----------------ON CREATE---------------------------------------------
	 @Override
	    public void onCreate(Bundle savedInstanceState){
	    	super.onCreate(savedInstanceState);
	        setContentView(R.layout.activitymain);
	        
	        // Stores the preferences in the static Settings.pref so other classes share the same
	        // instance; this must happen before new_game and onResume read from pref.
	        Settings.pref=getSharedPreferences(Settings.PREF_NAME, MODE_PRIVATE);
	        pref=Settings.pref;
			        
	        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	        
	        baselayout=(RelativeLayout)findViewById(R.id.RelativeLayout1);	
	    	 rl_keyboard= (RelativeLayout)findViewById(R.id.rl_keyboard);
	        
		    //base buttons
		    btn_options=(MyImageButton)findViewById(R.id.btn_options);
		    btn_options.setOnClickListener(this);
		    btn_options.setImageDrawable(getBaseContext().getResources().getDrawable(R.drawable.weells));
		    btn_options.setBtnsInRow(MainClass.SUBMENU_FACTOR);
	        
		    ib_enter=(MyImageButton)findViewById(R.id.ib_enter); 
		    ib_enter.setOnClickListener(this);
		    ib_enter.setImageDrawable(getBaseContext().getResources().getDrawable(R.drawable.enters));
			ib_enter.setBtnsInRow(7);
			ib_enter.setSize(MyImageButton.SIZE_DOUBLE,MyImageButton.SIZE_SINGLE);
		    
		    ib_help=(MyImageButton)findViewById(R.id.ib_help);
			ib_help.setOnClickListener(this);
			ib_help.setImageDrawable(getBaseContext().getResources().getDrawable(R.drawable.question));
			ib_help.setBtnsInRow(MainClass.SUBMENU_FACTOR);
			
			ib_about=(MyImageButton)findViewById(R.id.ib_about);
			ib_about.setOnClickListener(this);
			ib_about.setImageDrawable(getBaseContext().getResources().getDrawable(R.drawable.about));
			ib_about.setBtnsInRow(MainClass.SUBMENU_FACTOR);
			
			ib_camera=(MyImageButton)findViewById(R.id.ib_camera);
		    ib_camera.setOnClickListener(this);
		    ib_camera.setImageDrawable(getBaseContext().getResources().getDrawable(R.drawable.cam));
		    ib_camera.setBtnsInRow(MainClass.SUBMENU_FACTOR);
		    ib_camera.setSize(MyImageButton.SIZE_DOUBLE,MyImageButton.SIZE_SINGLE);
		    
	        
	       // The field is filled only through the keypad, so its cursor is hidden and
	       // MyInputFilter is applied to edits of it.
	       ed_inputnumber=(EditText) findViewById(R.id.ed_iputnumber);
	       ed_inputnumber.setFilters(new InputFilter[]{new MyInputFilter()});
	       ed_inputnumber.setCursorVisible(false);
	       
	       //keyboard buttons
	       
	       	key_btns[2]=(MyImageButton)findViewById(R.id.ib2);
	       	key_btns[0]=(MyImageButton)findViewById(R.id.ib0);
	       	key_btns[1]=(MyImageButton)findViewById(R.id.ib1);
	       	  
	       	key_btns[3]=(MyImageButton)findViewById(R.id.ib3);
	       	key_btns[4]=(MyImageButton)findViewById(R.id.ib4);
	       	key_btns[5]=(MyImageButton)findViewById(R.id.ib5);
	       	 
	       	key_btns[6]=(MyImageButton)findViewById(R.id.ib6);
	       	key_btns[7]=(MyImageButton)findViewById(R.id.ib7);
	       	key_btns[8]=(MyImageButton)findViewById(R.id.ib8);
	       	key_btns[9]=(MyImageButton)findViewById(R.id.ib9);
	       	key_btns[10]=(MyImageButton)findViewById(R.id.ibdel);    	

	       	key_btns[10].setSize(MyImageButton.SIZE_DOUBLE,MyImageButton.SIZE_SINGLE);
	       	
	       	// Every slot must have been found above, because a missing view would make this loop
	       	// throw.
	       	for(int i=0; i<key_btns.length; i++){
	       		key_btns[i].setOnClickListener(this);
	       		key_btns[i].setBtnsInRow(7);
	       	}

	//main view
	      
	        myview=new MainView(this,null);
	       
	        
	        scrlV=(RelativeLayout)findViewById(R.id.scrlV);
	        // MainView is created in code and placed in the scroll container; it must exist before
	        // new_game below hands it the number size.
	        scrlV.addView(myview);          
	        
	//reklam megjelenites
	        l_ad=(RelativeLayout)findViewById(R.id.rl_Ad);
	        
	        // The banner is built in code, added to rl_Ad and loaded at once; onPause, onResume
	        // and onDestroy forward the lifecycle to it.
	        mAd=new AdView(this);
	        mAd.setAdUnitId(MY_ADMOB_ID);
	        mAd.setAdSize(AdSize.SMART_BANNER);
	        l_ad.addView(mAd);
	        adRequest=new AdRequest.Builder().build();
	        mAd.loadAd(adRequest);
	        
	        // new_game uses ed_inputnumber, ib_enter and myview, so it has to run after all of
	        // them are set up.
	        new_game();
	    }
	

//------------KEYBOARD IMPLEMENT-----------------------------------------
	void inputChar(CharSequence ch){
		
	      // With text present, DEL removes the first character and BACK the last, and afterwards
	      // ch is appended only while the text is shorter than MainView's number size. For
	      // example, with size 4, "123" plus "5" becomes "1235", and a further "6" is dropped
	      // because the length is already 4. An empty field takes ch without any check.
	      Editable text = ed_inputnumber.getText();
	      if (text.length() > 0){
	    	  
	    	  if (ch==DEL){
	    		  text.delete(0,1);
	    	  }
	    	  else if(ch==BACK){
	    		  text.delete(text.length()-1, text.length());
	    	  }
	  
	    	  if (text.length() < myview.getNum_size())
	    	  	  text.append(ch);
	      } else 	    	  
	        	text.append(ch);
	   
	   ed_inputnumber.setText(text);
	}
	
	void new_game(){
		set_visibility(View.VISIBLE);	
		
		// Number size and difficulty come from preferences, defaulting to NUM_SIZE_4 and
		// DIFF_NORMAL; the game restarts with the size before the difficulty is applied.
		myview.new_game(pref.getInt(Settings.PREF_NUM_SIZE,MainView.NUM_SIZE_4));
		myview.setDifficulty(pref.getInt(Settings.PREF_DIFFICULTY,MainView.DIFF_NORMAL));
	}

//--------------------------------------------------------------------------
	void show_choice(){
	    // The dialog reports the picked row back through onDialogClick, which forwards it to
	    // choice.
	    DialogChoice dialog = DialogChoice.newInstance("vdvfxv");
	    dialog.show(getSupportFragmentManager(), "choice dialog");

	}
	
	/**
	 * Index 0 restarts, 1 leaves the game, 2 opens settings and 4 the info screen; 3 and any other
	 * index do nothing.
	 */
	void choice(int inx){
		switch(inx){		
		case 0:
			new_game();
			
		break;
		case 1:
			
			
			ConnectivityManager cm=(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork=cm.getActiveNetworkInfo();
			boolean isConnected=activeNetwork !=null && activeNetwork.isConnected();
	    	
			// The review dialog replaces leaving only when three things hold: no review is
			// recorded, at least 190000 ms have passed since Settings.lastReviewShow, and a
			// network is connected. Otherwise the splash screen starts and this activity finishes.
			if(!Settings.isreview && Settings.lastReviewShow+190000<System.currentTimeMillis()&& isConnected) {
				ReviewDialog rd=new ReviewDialog();
				rd.show(getSupportFragmentManager(), "review dialog");
				break;
			}
			
			startActivity(new Intent(this,SplashAd.class));
			finish();
			break;
		case 2:
			 startActivity(new Intent(this, Settings.class));
		break;
		case 4:
			startActivity(new Intent(this, Sevvetinfo.class));
			break;
		default:
		}
		
	}
	
	
//------------------------------------------------------------------------
	private void hide_softkeyb(){
	    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(ed_inputnumber.getWindowToken(), 0);
	}
	
	//------------ONCLICK LISTENER------------------------
	    @Override
	    public void onClick(View v){	    	
	    	
	    	switch (v.getId()){
		        case R.id.ib_about:
		        	 startActivity(new Intent(this, Sevvetinfo.class));
		        	break;
		        case R.id.ib_help:
		        	 startActivity(new Intent(this, Help.class));
		        	break;
		        case R.id.btn_options:
		        	show_choice();
		        	
		        	break;
		        case R.id.ib_camera:
		        	
		        	 // The drawing cache is switched on just long enough to capture the base
		        	 // layout as a bitmap and save it to external storage. The toast shows
		        	 // whatever string SavePicture returns, either the success text or an
		        	 // exception message.
		        	 baselayout.setDrawingCacheEnabled(true);
		        	
		        	 String s=SavePicture(baselayout.getDrawingCache(false ),Environment.getExternalStorageDirectory().toString());
		        	 Toast.makeText(this,s, Toast.LENGTH_SHORT).show();
		        	 
		        	 baselayout.setDrawingCacheEnabled(false);
		        	break;
		        case R.id.ib1: inputChar("1");break;
		        case R.id.ib2: inputChar("2");break;
		        case R.id.ib3: inputChar("3");break;
		        case R.id.ib4: inputChar("4");break;
		        case R.id.ib5: inputChar("5");break;
		        case R.id.ib6: inputChar("6");break;
		        case R.id.ib7: inputChar("7");break;
		        case R.id.ib8: inputChar("8");break;
		        case R.id.ib9: inputChar("9");break;
		        case R.id.ib0: inputChar("0");break;
		        // The delete key sends BACK, so it removes the last typed digit.
		        case R.id.ibdel:inputChar(BACK);break;
		        case R.id.ib_enter:inputNum();break;
		        default:
		    }	    	
	    }

//-------------else---------------------------------
	 private void inputNum(){
	    	 
	    	// A guess is submitted only when its length equals the current number size, after
	    	// which the field is cleared and any soft keyboard hidden; otherwise a wrong-number
	    	// toast is shown.
	    	if(ed_inputnumber.getText().length()==this.myview.getNum_size()){
	    		myview.newUserTry(ed_inputnumber.getText());
	    		ed_inputnumber.setText("");   
	    		hide_softkeyb();	    		
	    	}
	    	else{
	    		Toast.makeText(getBaseContext(), R.string.dialog_wrong_number,Toast.LENGTH_LONG).show();
	    	}
	    	 
	    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    show_choice();
		// Returning false keeps the system menu from showing, since the choice dialog has already
		// been opened instead.
		return false;
	}
	
	@Override
	protected void onResume() {
		// Background, digit images and view flags are re-read on every resume, so changes saved in
		// the settings screen apply on return.
		if(pref.getInt(Settings.PREF_BACK, 0)==0){
			baselayout.setBackgroundResource(R.drawable.papercells2);
		}
		else{
			baselayout.setBackgroundResource(R.drawable.paper);
		}
		int style=pref.getInt(Settings.PREF_STYLE, MainView.STYLE_STRONG);
		myview.setStyle(style);
		
		// Digits 0 to 9 take their images from the numbers_image_ids row for the chosen style, and
		// the last slot, the delete key, always gets the back image.
		for(int i=0; i<key_btns.length-1; i++){
			key_btns[i].setImageDrawable(getBaseContext().getResources().getDrawable(this.myview.numbers_image_ids[style][i]));	
		}
		
		key_btns[key_btns.length-1].setImageDrawable(getBaseContext().getResources().getDrawable(R.drawable.backs));
	
		
		//keep screen on
		if(pref.getBoolean(Settings.PREF_KEEP_SCREEN_ON, true)){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		else{
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		
		myview.setShow_hint(pref.getBoolean(Settings.PREF_SHOWHINT, true));
		myview.setShow_try_N(pref.getBoolean(Settings.PREF_SHOWTRYNUM, true));
		myview.setOldStyle(pref.getBoolean(Settings.PREF_ISOLDSTYLE, false));
		// Redraws MainView after its style and display flags change.
		myview.invalidate();
		super.onResume();
		mAd.resume();
	}
	
	
	  /**
	   * Shows or hides the input field and the enter button together; new_game makes both visible.
	   */
	  public void set_visibility(int inx){
		  ed_inputnumber.setVisibility(inx);
		    ib_enter.setVisibility(inx);	
	  }
	  
	  /**
	   * The back key opens the choice dialog and does not call the superclass, so it never closes
	   * the activity by itself.
	   */
	  public void onBackPressed(){
	      show_choice();
	     }

	  
	  @Override
	protected void onDestroy() {
		 if (mAd != null) {
			mAd.destroy(); 
		 }
		super.onDestroy();
	}
	  
	  
	  @Override
	  protected void onPause(){
		  // The banner is paused before the superclass pause, while onResume resumes it after the
		  // superclass call.
		  mAd.pause();
		  super.onPause();
	  }
	  
	  
	  /**
	   * Builds the file name from "bc" followed by the current year, month (as Time gives it,
	   * counted from 0), day, hour, minute and second, each written without padding. It then
	   * writes the bitmap as PNG and registers the file with the media store. Any exception is
	   * caught and its message returned in place of the success string.
	   */
	  private String SavePicture(Bitmap bitmap, String folderToSave) {
			
			Time ti=new Time();
			ti.setToNow();
			
		    try {
		        File filesdFolder=new File(folderToSave,"bc"+Integer.toString(ti.year)+(Integer.toString(ti.month)+
		        		Integer.toString(ti.monthDay)+Integer.toString(ti.hour)+
		        		Integer.toString(ti.minute)+Integer.toString(ti.second)+".png"));
		        OutputStream fOut = new FileOutputStream(filesdFolder);
		        // The inner finally closes the stream even when compressing or flushing fails, and
		        // the exception still reaches the outer catch.
		        try {
		        	bitmap.compress(Bitmap.CompressFormat.PNG, 85, fOut);
		        	fOut.flush();
		        } finally {
		        	fOut.close();
		        }
		        MediaStore.Images.Media.insertImage(
		        		getContentResolver(), filesdFolder.getAbsolutePath(), filesdFolder.getName(),filesdFolder.getName());
		    } 
	    catch (Exception e){
	        return e.getMessage();
	    }
		return getResources().getString(R.string.snaptoast);
	}			
	 

	@Override
	public void onDialogClick(int inx) {
		// Selections from DialogChoice arrive here and get the same handling as choice.
		choice(inx);
		
	}
	
}
