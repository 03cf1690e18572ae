package com.ibm.eNetwork.HODUtil.services.config.client;

import com.ibm.eNetwork.HOD.common.Environment;

import java.applet.Applet;
import java.util.Vector;

/**
 * Holds the directory context (user or group) whose session configurations are read and written.
 */
public class ProfileContext implements KeywordConstants, ProfileContextIntf
{
	/**
	 * Copyright message
	 */
	 static final String copyright =
		"Licensed Materials - Property of Example Systems\n5648-D70\n" +
		"(C)Copyright Example Systems 1999, 2002 All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication\n" +
		"or disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Example Systems.\n\n";

	private String host;
	private int port;

	private User user        = null;		// user
	private User userAdmin;			// current admin user

	private String id;
	private String pswd;				// user id and password
	private int    idIsAdmin = -1;		// > 0 if the name is admin
	private String idDescription;	// id's description, if any
	private String[] idInList;		// list of id's groups
	private String idType;			// 1U, 2U  user or group

	private Directory directory = null;
	private boolean   isUser = true;
	private Group group   = null;

	private String prodName;
	private String fileName;

   	private Environment env;

	private boolean adminCall = false;

   /**
    * Builds a context for a user. The directory comes from the user, or else from the active
    * directory. A non-end user is replaced by a fully loaded copy fetched by name. A
    * DirectoryException is swallowed, so directory may stay null.
    */
   public ProfileContext (String _host, int _port, User _user,
		String _prodName, Applet a) {
      host = _host;
      port = _port;
      this.user = _user;	 // remember current user
      prodName = _prodName;

      id = this.user.getName();
      // The password is captured before the user object is swapped below, so it can be put back on
      // the fetched copy at line 86.
      pswd = this.user.getPassword();

      idDescription   = "";
      idType          = "";

      try {
         // Get Directory object associated with user
         if (this.user != null) {
            directory = this.user.getDirectory();
         }

         if (directory == null)  // none associated with user?
         {
            // No directory specified, so must be endUser, so use active Directory
            directory = Directory.getActiveDirectory();
         }

         // Gives the user the same directory this context uses, so later reads and writes through
         // the user go to it.
         if (this.user.getDirectory() == null)
         {
            this.user.setDirectory( directory );
         }

         if (this.user.isEndUser() == false)  // not endUser
         {
            // Retrieve fully initialized user ...
            // This gets rid of the problem associated with having
            // a new (uninitalized) user object.
            this.user = directory.getDirectoryImpl().getUser(_user.getName());
            this.user.setDirectory( directory );

            this.user.setPassword( pswd );
         }
      }
      catch (DirectoryException ex)
      {
      }
   }

   /**
    * Builds a context for a group. directory is always null here, so the active directory is used
    * and attached to the group.
    */
   public ProfileContext (String _host, int _port, Group group,
		String _prodName, Applet a, Environment e) {
      this.isUser = false;
      this.env = e;
      host = _host;
      port = _port;
      this.group = group;  // remember current group
      prodName = _prodName;

      id = this.group.getName();

      idDescription   = "";
      idType          = "";

      try {
			if (this.directory == null) {
         	this.directory = Directory.getActiveDirectory();
         }
         if (this.directory != null) {
				this.group.setDirectory( this.directory );
         }
      }
    	catch (DirectoryException ex)
    	{
      }
   }

	/**
	 * Lazily fills directory with the active directory. It stays null only if none is active.
	 */
	private void getDirImpl()
		 throws DirectoryException
	{
		// Fall back to the active Directory
		if (this.directory == null) {
			this.directory = Directory.getActiveDirectory();
		}
	}

	// Return current user, which may be admin user.
	public User getUser() {
	  	return this.user;
	}

	// Return description of current user, which may be admin user.
	public String getDescription () {
     	return (this.isUser ? this.user.getDescription() :
			this.group.getDescription());
	}

	// Return fully qualified name and description of current user,
	// which may be admin user.
	public String getNameAndDescription () {
   	return (this.isUser ? this.user.getNameAndDescription() :
			this.group.getNameAndDescription());
	}

	// Return list of groups that current user belongs to, which may be
	// those of the admin user.
	public String[] getInList () {
     	return (this.isUser ? this.user.getListOfGroups() :
			this.group.getListOfMembers());
	}

	// Retrieve all of current user's session configurations, which
	// may be those of the admin user.
 	public Vector read() {
		try {
        	// The directory is set on the target before every read, so a user or group swapped in
        	// since then reads from this context's directory.
        	if (this.isUser) {
          	this.user.setDirectory( this.directory );
          	return this.user.getWorkingConfigs(this.prodName);
        	} else {
           this.group.setDirectory( this.directory );
           return this.group.getWorkingConfigs(this.prodName);
        	}
      	} catch (NoDirectoryException ex) {
        	return null;
      	} catch (DirectoryException ex) {
				System.out.println("ProfileContext.read() exception: " + ex);
				ex.printStackTrace();
				return null;
			}
	}

	// Retrieve default session configurations for current user, which
	// may be those of the admin user.
 	public Vector readDefaults() {
		try {
        	if (this.isUser) {
            return this.user.getDefaultConfigs(this.prodName);
        	}
        	else {
            System.out.println("ProfileContext.readDefaults() Group ?????");
            return null;
        	}
      	} catch (NoDirectoryException ex) {
        	return null;
      	} catch (DirectoryException ex) {
				System.out.println("Profile.readDefaults() exception: " + ex);
            ex.printStackTrace();
				return null;
			}
	}

	// Returns true if it is ok to write config (groups always, users unless read-only).
	public boolean okToSave() {
		// Groups are always writable. A user is writable unless its config is read-only.
		return (this.isUser ? !this.user.isConfigReadOnly() : true);
	}

	// Set group or userId and type for end-user (ie, someone w/o admin priv)
	private boolean ldapSetIdAndType(String id) {
		try {

			// Starts as a user, so a group chosen by an earlier call does not carry over when id
			// now names a user.
			isUser = true;
			getDirImpl();
			if (this.directory == null)
				return false;

         User tmpUser = null;
         // Any failure of the user lookup is swallowed on purpose. It makes the code fall through
         // to a group lookup with the same id.
         try {
            tmpUser = this.directory.getUser(id);
         } catch (Exception ex) {
         }

			if (tmpUser == null)
         {
				// if failed user is group
            this.group = this.directory.getGroup(id);
            this.isUser = false;
         }
         else
			{
		    	this.user = tmpUser;
         }
			return true;
		} catch (NoDirectoryException ex) {
         return false;
      } catch (DirectoryException ex) {
         System.out.println("ProfileContext.ldapSetIdAndType(): " + ex);
         ex.printStackTrace();
         return false;
      }
    	// catch null pointer from bad lookups
    	catch (java.lang.NullPointerException e) {
        System.out.println("ProfileContext.ldapSetIdAndType(): " + e);
        e.printStackTrace();
        return false;
    	}
    } //ldapSetIdAndType()

	// Set the group or user name that the current profile works with.
	// This method is only used by admin calls.
   public boolean setIdAndType(String itemId, String idTyp)
   {
 		// Validate that the current user has admin privilege.
      // Make sure a name was passed.  The type alone is useless.
      checkAdmin();

      // idIsAdmin is 0 only after checkAdmin found no admin privilege.
      if (this.idIsAdmin == 0)
      {
         return false;
      }
      else if ((itemId == null) && (idTyp == null)) // can't be both null
      {
         return false;
      }
      else
      {
         // Set the new name; null or empty keeps the current one.

		if ((itemId != null) && (!itemId.equals("")))
			{
			this.id          = itemId;
		}

      // Set the new type.  Values other than 1U, 1G, 3U, 4U, 2U are ignored.

		if ((idTyp != null) && (!idTyp.equals("")))
			{
			if (idTyp.equals("1U") || idTyp.equals("1G") ||
         	idTyp.equals("3U") || idTyp.equals("4U") || idTyp.equals("2U"))
         {
          		this.idType = idTyp;
				}
			}
		}
		// Reset the current user's directory and get the new group or user object.
		return ldapSetIdAndType( this.id);
	}

	/**
	 * idIsAdmin is -1 until the first check, so validateAdmin runs at most once per context. After
	 * that it is 1 or 0. A return of 0 from validateAdmin means admin.
	 */
	private void  checkAdmin()
   {
      if (this.idIsAdmin < 0)
      {
         if (this.user.validateAdmin(this.host, this.port) == 0)
         {
            // user has admin privilege
            this.idIsAdmin = 1;
            this.userAdmin = this.user;
         }
         else
         {
            // user does not have admin privilege
            this.idIsAdmin = 0;
         }
      }

	}

   
   
   // Switch the profile to the user or group with the given name.
   //
   // Only valid as an admin call, since the current user
	// must be a legitimate admin user.
   // Returns -50 if the current user is NOT admin, -41 if the target
   // can not be looked up, 0 on success.
	public int setIdAndPassword(String itemId) {
   
      checkAdmin();
      if (this.idIsAdmin == 0)
      {
         return -50;
      }
      
      // Set new id
      this.adminCall = true;
      // id is changed before the lookup and stays changed even when the lookup fails and -41 is
      // returned.
      this.id   = itemId;
      
      int authUser = 0;
      
      if (!ldapSetIdAndType(itemId))
      {
         // Cant create user or group object
         return -41;
      }
      
      return 0;
	}

   // Load the profile for the given id, or for the current one if empty.
   public int getProfile(String itemId) {
      // An empty id reloads the current target without switching to another one.
      if(itemId.equals(""))
         return getProfile();
      
      int rc = setIdAndPassword(itemId);
      if (rc != 0)
         return rc;
      else
         return getProfile();
   }
   
   // Check the profile of the current user or group.
   //
   // No parms.
   //
   // Basically just check that the user or group exists in the directory
   // (for admin impersonation, target must previously be set with
   // setIdAndPassword()) and return an error code otherwise.
   public int getProfile() {
      // Mixed-case ids are only allowed with an LDAP directory.
      if (!this.id.equals(this.id.toUpperCase()))
      {
         if(!this.id.equals(this.id.toLowerCase()))
         {
           if(this.directory.isLDAP() == false )
           return -51;
         }
      }
      try {
         
         getDirImpl();
         if (this.directory == null) {
            return -41;
         }
         // Built-in users log in to the directory.
         if (this.isUser) {
            // Only these two built-in user names are authenticated here. Other users are only
            // checked for a directory.
            if((this.user != null) && (this.user.getName().equals("customadmin")
                             || this.user.getName().equals("localuser"))) {
                  directory.authenticateUser(this.user, this.user.getPassword());
               }
        }
        else { // not user

          try
          {
            // The group is fetched again, so the description reflects the directory. With ELP a
            // lookup failure gives -99 instead of -41.
            this.group = directory.getGroup( this.id );

          }
          catch (DirectoryException ex)
          {
            // With ELP, -99 is returned instead of the usual -41.
            if (env!= null && env.isUsingELP())
              return -99;
            else
              return -41;

          }

          this.idDescription = this.group.getDescription();

			}
		return 0;
      }  catch (DirectoryException ex){
        System.out.println("ProfileContext.getProfile(): " + ex);
        return -41;
		}

	}

	public int write(Vector myConfigs) {
    	// A null list writes nothing and counts as success.
    	if (myConfigs == null)
    		return 0;

    	//   Only write changes if end user is not read-only or user is an admin.
    	if (!okToSave() && (this.idIsAdmin < 1))
    	{
        	return 0;
    	}

    	try {
        if (this.isUser) {
            this.user.setWorkingConfigs(this.prodName, myConfigs);
        } else {

            this.group.setWorkingConfigs(this.prodName, myConfigs);

        }
    	} catch (NoDirectoryException ex) {
        return -46;
    	} catch (DirectoryException ex) {
        	return -46;
    	}
    	return 0;
	}  //write()
}
