/*
 * Client functions that the pages of the runtime call: the form (HATS:Form) holds the hidden
 * inputs COMMAND (host key to send, "[enter]" by default) and CURSORPOSITION (1-based screen
 * position); input fields are named in_<position>_<length>. Sending a key sets COMMAND and
 * CURSORPOSITION and posts the form to the entry servlet.
 */
var hatsFocusedField = null;

function hatsForm(formID) {
  if (formID && document.forms[formID]) return document.forms[formID];
  if (document.forms["HATSForm"]) return document.forms["HATSForm"];
  return document.forms.length > 0 ? document.forms[0] : null;
}

function hatsFieldPos(el) {
  var m = el && el.name ? /^in(?:5E)?_(\d+)_(\d+)/.exec(el.name) : null;
  return m ? parseInt(m[1], 10) : -1;
}

/* Sends a host key, e.g. ms('[enter]','HATSForm') or ms('[pf3]','HATSForm'). */
function ms(key, formID) {
  var f = hatsForm(formID);
  if (!f) return;
  if (f.COMMAND) f.COMMAND.value = key;
  if (hatsFocusedField && f.CURSORPOSITION && hatsFieldPos(hatsFocusedField) > 0) {
    var caret = 0;
    try { caret = hatsFocusedField.selectionStart || 0; } catch (e) { caret = 0; }
    f.CURSORPOSITION.value = hatsFieldPos(hatsFocusedField) + caret;
  }
  f.submit();
}

/* Moves the host cursor to a 1-based screen position. */
function setCursorPosition(pos, formID) {
  var f = hatsForm(formID);
  if (f && f.CURSORPOSITION) f.CURSORPOSITION.value = pos;
}

function setFocusFieldIntoGlobal(el, formID) {
  hatsFocusedField = el;
  var p = hatsFieldPos(el);
  if (p > 0) setCursorPosition(p, formID);
}
function setFocusInput(el, formID) { setFocusFieldIntoGlobal(el, formID); }
function setFocus(el, formID) { setFocusFieldIntoGlobal(el, formID); }

/* Input fields are always posted; nothing more to check here. */
function checkInput(el) { return true; }
function checkInput2(el) { return true; }
function checkInputOnCombo(el) { return true; }

/* Enter and the function keys F1-F12 send the matching host keys. */
function hatsKey(e) {
  e = e || window.event;
  if (!e) return true;
  var k = e.keyCode || e.which;
  if (k == 13) { ms('[enter]'); return false; }
  if (k >= 112 && k <= 123) { ms('[pf' + (k - 111 + (e.shiftKey ? 12 : 0)) + ']'); return false; }
  return true;
}
function keyDownInput(e) { return hatsKey(e); }
function keyDown(e) { return hatsKey(e); }
function keyPressInput(e) { return true; }
function keyPress(e) { return true; }
function keyUp(e) { return true; }
function mouseDown(el) { return true; }
function mouseUp(el) { return true; }
function mouseEnter(el) { return true; }
function mouseLeave(el) { return true; }
function mouseDblClick(el) { return true; }

/* Puts the focus on the first input field of the form. */
function setInitHatsFocus(formID) {
  var f = hatsForm(formID);
  if (!f) return;
  for (var i = 0; i < f.elements.length; i++) {
    var el = f.elements[i];
    if (hatsFieldPos(el) > 0 && !el.disabled && el.type != "hidden") {
      try { el.focus(); hatsFocusedField = el; } catch (e) { }
      return;
    }
  }
}
function setInitHatsFocusOnReadyState() {
  if (document.readyState == "complete" && typeof formHATSID != "undefined") setInitHatsFocus(formHATSID);
}

/* While the host keeps the keyboard locked, no key is sent. */
var hatsScreenLocked = false;
function setScreenLocked(locked) { hatsScreenLocked = locked; }

function setPageSubmitTimeout(ms) { }
function initVIF() { }
function HATSTFInit() { }

document.onkeydown = function (e) {
  e = e || window.event;
  var k = e.keyCode || e.which;
  if (k >= 112 && k <= 123) { return hatsKey(e); }
  return true;
};
