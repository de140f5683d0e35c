/*
 * Shows a screen with a text field and a button. Each press checks the field's current text with
 * AppValidate.checkEmail and reports the outcome in a short toast.
 */
package com.calsalio.android;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calsalio.android.common.AppValidate;

public class MainActivity extends AppCompatActivity {
    Button click;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Declared final so the click listener below can read it; its text is read on each click,
        // not once here, so later edits are checked.
        final EditText lls=(EditText) findViewById(R.id.lls);
        click=(Button) findViewById(R.id.click);
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AppValidate.checkEmail(lls.getText().toString())){
                    Toast.makeText(MainActivity.this, "Valid Email Addresss", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(MainActivity.this, "Invalid Email Addresss", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
